// Stand-in for the video SDK's TypeBean: one template category of the resource server.
package com.vesdk.publik.model.bean;

public class TypeBean {
    private String id, name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
