/*
 * Generic reply envelope with String status, msg and a payload of type T; toString labels status
 * as code.
 */
package com.zalvovan.turun.bean;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

    public String status;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "BaseResponse{" +
                "code='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
