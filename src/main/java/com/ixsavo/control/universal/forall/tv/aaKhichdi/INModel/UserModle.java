/*
 * Gson-mapped response holding an integer status read from the JSON key "Status" and a nested data
 * object whose only field is user_id; @Keep retains the classes so reflection-based mapping still
 * finds them after shrinking.
 */
package com.ixsavo.control.universal.forall.tv.aaKhichdi.INModel;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class UserModle {
    @SerializedName("data")
    @Expose
    private Data data;
    /**
     * Boxed Integer, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("Status")
    @Expose
    private Integer status;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
@Keep
    public class Data {

        @SerializedName("user_id")
        @Expose
        private Integer userId;

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

    }
}
