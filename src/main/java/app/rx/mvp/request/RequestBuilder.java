package app.rx.mvp.request;

import core.common.rx.mvp.page.PageRequest;

/**
 * What a presenter needs of a paged list's request: the page size to ask for, and the parameters
 * of the page to ask for next.
 */
public interface RequestBuilder {

    void setPageSize(int pageSize);

    PageRequest.Params getParams();
}
