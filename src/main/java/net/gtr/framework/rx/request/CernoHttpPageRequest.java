package net.gtr.framework.rx.request;

/**
 * A request for one page of a list; subclasses add their filters as fields.
 */
public class CernoHttpPageRequest extends CernoHttpCommonRequest {

    public int pageNumber = 1;
    public int pageSize = 20;
}
