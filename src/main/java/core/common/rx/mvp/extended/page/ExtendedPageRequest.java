package core.common.rx.mvp.extended.page;

import core.common.rx.mvp.page.PageRequest;

import java.util.Map;

/**
 * A PageRequest whose filters a page view gives as a Map.
 */
public class ExtendedPageRequest extends PageRequest {

    public void setRequest(Map request) {
        setFilters(request);
        pageNumber = 1;
    }

    public void updateRequest(Map request) {
        setFilters(request);
    }

    public void refreshRequest(Map request) {
        setFilters(request);
    }
}
