package net.gtr.framework.rx.response;

/**
 * The backend's envelope: {"errCode": 0, "errDesc": "", "result": T}. errCode 0 is success and
 * 401 a missing or expired session.
 */
public class CernoHttpCommonResponse<T> {

    public int errCode;
    public String errDesc;
    public T result;

    public int getErrCode() {
        return errCode;
    }

    public String getErrDesc() {
        return errDesc;
    }

    public T getResult() {
        return result;
    }

    @SuppressWarnings("unchecked")
    public void setResult(Object result) {
        this.result = (T) result;
    }

    public boolean isResponseOK() {
        return errCode == 0;
    }

    public boolean isNotValidity() {
        return errCode == 401;
    }
}
