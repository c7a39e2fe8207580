/*
 * Replacement for xUtils 2's RequestParams (com.lidroid.xutils, served by no registry here):
 * the form fields and files that HttpUtils.send sends, kept in the order they were added.
 */
package com.lidroid.xutils.http;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RequestParams {

    /** A file part of a multipart body. */
    public static class FilePart {
        public final String name;
        public final File file;
        public final String mimeType;

        FilePart(String name, File file, String mimeType) {
            this.name = name;
            this.file = file;
            this.mimeType = mimeType;
        }
    }

    private final List<String[]> fields = new ArrayList<String[]>();
    private final List<FilePart> files = new ArrayList<FilePart>();

    public void addBodyParameter(String name, String value) {
        fields.add(new String[]{name, value});
    }

    public void addBodyParameter(String name, File file, String mimeType) {
        files.add(new FilePart(name, file, mimeType));
    }

    /** Each field as {name, value}; a null value is not sent. */
    public List<String[]> getFields() {
        return fields;
    }

    public List<FilePart> getFiles() {
        return files;
    }
}
