package core.common.rx.mvp.page;

import app.rx.mvp.request.RequestBuilder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.TreeMap;

import net.gtr.framework.rx.request.CernoHttpPageRequest;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The request of a paged list: the filters a page view gives (a CernoHttpPageRequest, or a Map in
 * ExtendedPageRequest) and the page to ask for next. setRequest starts at page 1, and so does
 * updateRequest (a refresh with the view's current filters); the page advances when the presenter
 * has taken a non-empty page.
 */
public class PageRequest implements RequestBuilder {

    public final Map<String, Object> filters = new TreeMap<>();
    public int pageNumber = 1;
    public int pageSize = 20;
    /** The page last asked for (0 before the first ask with the current filters). */
    private int askedPage;

    public void setRequest(CernoHttpPageRequest request) {
        setFilters(toMap(request));
        pageNumber = 1;
    }

    public void updateRequest(CernoHttpPageRequest request) {
        setFilters(toMap(request));
        pageNumber = 1;
    }

    public void setFilters(Map<?, ?> request) {
        askedPage = 0;
        filters.clear();
        if (request != null) {
            for (Map.Entry<?, ?> entry : request.entrySet()) {
                filters.put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    public void nextPage() {
        pageNumber++;
    }

    /**
     * True once the page to ask for next has been asked for: the presenters read it as that page
     * comes back, before nextPage moves past a non-empty one. False before the first ask with the
     * current filters and after nextPage.
     */
    public boolean isFinished() {
        return askedPage == pageNumber;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** The paging query of the first page. */
    public TreeMap<String, Object> getHeaderQuery() {
        return query(1);
    }

    /** The paging query of the page to ask for next. */
    public TreeMap<String, Object> getPageQuery() {
        askedPage = pageNumber;
        return query(pageNumber);
    }

    @Override
    public Params getParams() {
        TreeMap<String, Object> params = new TreeMap<>(filters);
        params.putAll(getPageQuery());
        return new Params(params);
    }

    private TreeMap<String, Object> query(int page) {
        TreeMap<String, Object> query = new TreeMap<>();
        query.put("pageNumber", page);
        query.put("pageSize", pageSize);
        return query;
    }

    private static Map<String, Object> toMap(CernoHttpPageRequest request) {
        if (request == null) {
            return null;
        }
        Gson gson = new Gson();
        Map<String, Object> map = gson.fromJson(gson.toJson(request), new TypeToken<TreeMap<String, Object>>() { }.getType());
        map.putAll(request.params);
        return map;
    }

    /**
     * One page's parameters, as a query map or as a JSON body.
     */
    public static class Params {
        public final TreeMap<String, Object> params;

        public Params(TreeMap<String, Object> params) {
            this.params = params;
        }

        public TreeMap<String, Object> toRequestMap() {
            return params;
        }

        public RequestBody toRequestBody() {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        }
    }
}
