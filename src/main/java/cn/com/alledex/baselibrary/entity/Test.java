/*
 * Holder for a single string, read and written through getString and setString.
 */
package cn.com.alledex.baselibrary.entity;

public class Test {
    private  String result;

    public String getString() {
        return result;
    }

    public void setString(String string) {
        this.result = string;
    }
}
