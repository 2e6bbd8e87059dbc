/*
 * Base for the response wrappers here: it holds three status strings and a generic slot t, and
 * implements Serializable. Subclasses that extend the raw type see t as an Object and keep their
 * payload in their own data field.
 */
package cn.com.alledex.entity;

import java.io.Serializable;

public class ResultEntity<T> implements Serializable {

    private String restime;
    private String respcode;
    private String resmsg;
    //泛型
    private T t;

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }

    public String getRestime() {
        return restime;
    }

    public void setRestime(String restime) {
        this.restime = restime;
    }

    public String getRespcode() {
        return respcode;
    }

    public void setRespcode(String respcode) {
        this.respcode = respcode;
    }

    public String getResmsg() {
        return resmsg;
    }

    public void setResmsg(String resmsg) {
        this.resmsg = resmsg;
    }
}
