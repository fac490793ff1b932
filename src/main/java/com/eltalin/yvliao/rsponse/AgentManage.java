/*
 * Reply holding a list of value and name pairs, both kept as strings; data stays null when the
 * reply has no data key.
 */
package com.eltalin.yvliao.rsponse;

import com.eltalin.yvliao.net.YvLiaoHttpResult;

import java.util.List;

/**
 * 总代称号: value 为对应的 userType
 */
public class AgentManage extends YvLiaoHttpResult {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String value;
        private String name;

        public String getValue() {
            return value;
        }

        public String getName() {
            return name;
        }
    }
}
