/*
 * Immutable serializable holder for a long id, name, path and long timestamp, set once in the
 * constructor; equality and hashing depend on the id alone.
 */
package com.norsadex.palm.meow.lib_base.bean;

import java.io.Serializable;

public class ImageBean implements Serializable {
    private long id;
    private String name;
    private String path;
    private long dateTaken;

    public ImageBean(long id, String name, String path, long dateTaken) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.dateTaken = dateTaken;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public long getDateTaken() {
        return dateTaken;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            return true;
        }

        if (obj == null || getClass() != obj.getClass()){
            return false;
        }

        ImageBean imageBean = (ImageBean) obj;
        // Only the id is compared, so two beans with the same id but different name or path count
        // as equal.
        return id == imageBean.id;
    }

    @Override
    public int hashCode() {
        // Here >>> binds tighter than ^, so the high 32 bits are XORed into the low ones before
        // the cast; for example, id 5 hashes to 5.
        return (int) (id ^ id>>>32);
    }
}
