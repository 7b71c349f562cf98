// Stand-in for the video SDK's Gson holder.
package com.vesdk.publik.gson;

public class Gson {
    private final com.google.gson.Gson gson = new com.google.gson.Gson();

    public com.google.gson.Gson getGson() {
        return gson;
    }
}
