package com.ralsadex.tw.tw;

/**
 * Base class of resolvers that map a path to a TWObject.
 */
public abstract class TWResolver {
    /**
     * Set once by the subclass constructor and never changed here.
     */
    private String name;

    protected TWResolver(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Return the object for the given path.
     *
     * @param path, Full path object.
     * @return TWObject represent the path.
     */
    public abstract TWObject resolve(TWPath path);
}
