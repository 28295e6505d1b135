/*
 * Mutable pair of a code and a name, both null until set; nothing here checks or links the two
 * values.
 */
package ctrip.android.train.train6.model;

/**
 * 编码与名字 model
 *
 */
public class CodeNameModel {
    private String code; // 编码
    private String name; // 名字

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
