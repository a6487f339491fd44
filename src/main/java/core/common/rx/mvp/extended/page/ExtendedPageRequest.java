package core.common.rx.mvp.extended.page;

import core.common.rx.mvp.page.PageRequest;

import java.util.Map;

/**
 * A PageRequest whose filters a page view gives as a Map. updateRequest (a refresh with the view's
 * current filters) starts again at page 1; refreshRequest takes the filters and keeps the page (a
 * load-more).
 */
public class ExtendedPageRequest extends PageRequest {

    public void setRequest(Map request) {
        setFilters(request);
        pageNumber = 1;
    }

    public void updateRequest(Map request) {
        setFilters(request);
        pageNumber = 1;
    }

    public void refreshRequest(Map request) {
        setFilters(request);
    }
}
