package com.lib.request;

/**
 * One node of a resource list from the server: its name, the preview URL and the resource itself,
 * parsed into the type the request asked for.
 */
public class NodeBean<T> {
    private String name;
    private String preview;
    private T resources;

    public String getName() {
        return name;
    }

    public String getPreview() {
        return preview;
    }

    public T getResources() {
        return resources;
    }
}
