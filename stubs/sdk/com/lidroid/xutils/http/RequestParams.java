/* Stand-in for the xUtils 2 HTTP client (not served by any registry): query-string and body
   parameters of one request. Query parameters go into the URL; body parameters become a
   url-encoded form, or multipart/form-data when one of them is a File. A null value is sent as the
   bare name in the query or form, and left out of a multipart body. appendQuery and writeBody are
   this stand-in's own helpers for HttpUtils. */
package com.lidroid.xutils.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RequestParams {

    private static final String CRLF = "\r\n";

    private static final class Param {
        final String name;
        final String value;
        final File file;

        Param(String name, String value, File file) {
            this.name = name;
            this.value = value;
            this.file = file;
        }
    }

    private final List<Param> queryParams = new ArrayList<Param>();
    private final List<Param> bodyParams = new ArrayList<Param>();
    private boolean hasFile;

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new Param(name, value, null));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new Param(name, value, null));
    }

    public void addBodyParameter(String name, File file) {
        bodyParams.add(new Param(name, null, file));
        hasFile = true;
    }

    /** The URL with the query parameters added ("&" when it already holds a query). */
    public String appendQuery(String url) {
        if (queryParams.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + encodeForm(queryParams);
    }

    /**
     * Sets the content type and writes the body parameters to a connection opened for output.
     * The connection buffers the body, so it goes out with a Content-Length.
     */
    public void writeBody(HttpURLConnection connection) throws IOException {
        if (!hasFile) {
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            try {
                write(out, encodeForm(bodyParams));
            } finally {
                out.close();
            }
            return;
        }
        String boundary = "----xutils" + UUID.randomUUID().toString().replace("-", "");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = connection.getOutputStream();
        try {
            for (Param param : bodyParams) {
                if (param.file != null) {
                    String type = URLConnection.guessContentTypeFromName(param.file.getName());
                    write(out, "--" + boundary + CRLF
                            + "Content-Disposition: form-data; name=\"" + param.name
                            + "\"; filename=\"" + param.file.getName() + "\"" + CRLF
                            + "Content-Type: " + (type != null ? type : "application/octet-stream") + CRLF + CRLF);
                    InputStream in = new FileInputStream(param.file);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        in.close();
                    }
                    write(out, CRLF);
                } else if (param.value != null) {
                    write(out, "--" + boundary + CRLF
                            + "Content-Disposition: form-data; name=\"" + param.name + "\"" + CRLF
                            + "Content-Type: text/plain; charset=UTF-8" + CRLF + CRLF
                            + param.value + CRLF);
                }
            }
            write(out, "--" + boundary + "--" + CRLF);
        } finally {
            out.close();
        }
    }

    /* Text parameters only (a File entry in a form without files cannot occur). */
    private static String encodeForm(List<Param> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Param param : params) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(param.name, "UTF-8"));
                if (param.value != null) {
                    sb.append('=').append(URLEncoder.encode(param.value, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes("UTF-8"));
    }
}
