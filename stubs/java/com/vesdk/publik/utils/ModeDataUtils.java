// Stand-in for the video SDK's ModeDataUtils: its default template-category address.
package com.vesdk.publik.utils;

public class ModeDataUtils {
    public static final String TYPE_URL = "http://assets.example/filemanage/file/typeData";
}
