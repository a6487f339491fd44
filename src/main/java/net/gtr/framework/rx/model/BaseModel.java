package net.gtr.framework.rx.model;

import java.io.Serializable;

/**
 * Root of the app's response beans. msgDetail is the server's message when a call fails.
 */
public class BaseModel implements Serializable {

    public String msgDetail;

    public String getMsgDetail() {
        return msgDetail;
    }
}
