/*
 * Builds a multipart/form-data body for upload. Text params and streams are encoded into an
 * in-memory buffer as soon as they are added, while files are only recorded and read from disk
 * when writeTo runs. writeTo emits the whole buffer, then each file part in the order added, then
 * the closing boundary, reporting cumulative bytes to the listener. As a result, all text and
 * stream parts precede all file parts, whatever order the add methods were called in.
 */
package com.mobvista.msdk.base.common.net;

import com.mobvista.msdk.base.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/* package */class MultipartEntity implements HttpEntity {

    /**
     * Holds every encoded text and stream part, each already framed by a boundary line and ending
     * in CRLF.
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private static final byte[] CRLF = "\r\n".getBytes();
    private static final byte[] contentTransferEncodingHeader = "Content-Transfer-Encoding: 8bit\r\n".getBytes();
    private List<FileParam> fileParams = new ArrayList<>();
    private int totalLength;
    private int bytesWritten;

    /**
     * A random UUID is used as the boundary, one per entity; the Content-Type header from
     * getContentType must carry this same value.
     */
    private String boundary = UUID.randomUUID().toString();
    private byte[] boundaryStart = ("--" + boundary + "\r\n").getBytes();
    /**
     * At 36 UUID characters plus "--", "--" and CRLF, this closing line is 42 bytes.
     */
    private byte[] boundaryEnd = ("--" + boundary + "--\r\n").getBytes();

    private ResponseListener listener;

    /* package */MultipartEntity(ResponseListener listener) {
        this.listener = listener;
    }

    /* package */void addParam(String key, String value) {
        addParam(key, value, "text/plain; charset=UTF-8");
    }

    /* package */void addParam(String key, String value, String contentType) {
        // Each part is a boundary line, the disposition and content-type lines, a blank line, the
        // value and a CRLF. A write failure is only logged, and the part may be left half written.
        try {
            buffer.write(boundaryStart);
            buffer.write(contentDispositionHeader(key));
            buffer.write(contentTypeHeader(contentType));
            buffer.write(CRLF);
            buffer.write(value.getBytes());
            buffer.write(CRLF);
        } catch (IOException e) {
            Logger.e("HttpMultipartEntity", "addParam to RequestParamBufferStream exception", e);
        }
    }

    /* package */void addFile(String key, File file, String fileName, String contentType) {
        // Nothing is read yet; the file's size is taken at getContentLength and its bytes at
        // writeTo.
        fileParams.add(new FileParam(key, file, fileName, contentType));
    }

    /* package */void addStream(String key, String fileName, InputStream stream, String contentType)
            throws IOException {
        // The whole stream is copied into memory now and then closed. Read errors propagate to the
        // caller, unlike addParam, which only logs them.
        buffer.write(boundaryStart);
        buffer.write(fileContentDispositionHeader(key, fileName));
        buffer.write(contentTypeHeader(contentType));
        buffer.write(contentTransferEncodingHeader);
        buffer.write(CRLF);
        byte[] tmp = new byte[4096];
        int len;
        while ((len = stream.read(tmp)) != -1) {
            buffer.write(tmp, 0, len);
        }
        buffer.write(CRLF);
        buffer.flush();
        try {
            stream.close();
        } catch (IOException e) {
            Logger.e("HttpMultipartEntity", "Cannot close input stream", e);
        }
    }

    private byte[] contentTypeHeader(String contentType) {
        return ("Content-Type: " + contentType + "\r\n").getBytes();
    }

    private byte[] contentDispositionHeader(String name) {
        return ("Content-Disposition: form-data; name=\"" + name + "\"\r\n").getBytes();
    }

    private byte[] fileContentDispositionHeader(String name, String filename) {
        return ("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + filename + "\"\r\n").getBytes();
    }

    /**
     * 更新上传文件的进度
     *
     * @param len writeTo()时上传的文件进度
     */
    private void updateProgress(int len) {
        // Progress is cumulative from the last writeTo, so the listener sees a running total
        // against the full body size.
        bytesWritten += len;
        if (listener != null) {
            listener.onProgress(bytesWritten, totalLength);
        }
    }

    @Override
    public void consumeContent() throws IOException {
    }

    @Override
    public InputStream getContent() throws IOException {
        // Produces the whole body in memory through writeTo, which also fires progress callbacks.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        writeTo(content);
        return new ByteArrayInputStream(content.toByteArray());
    }

    @Override
    public Header getContentEncoding() {
        return null;
    }

    @Override
    public long getContentLength() {
        // The sum is the buffer, plus each file part (header, file bytes, CRLF), plus the closing
        // boundary. For example, a 300-byte buffer and one 1000-byte file with a 150-byte header
        // give 300 + 150 + 1000 + 2 + 42 = 1494.
        long fileParamsLength = buffer.size();
        for (FileParam fileParam : fileParams) {
            long length = fileParam.getLength();
            if (length < 0) {
                Logger.e("HttpMultipartEntity", "get FileParam length failed.");
                return -1;
            }
            fileParamsLength += length;
        }
        return fileParamsLength + boundaryEnd.length;
    }

    @Override
    public Header getContentType() {
        return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    @Override
    public void writeTo(OutputStream outstream) throws IOException {
        // Counters are reset on every call because the entity reports itself repeatable and may be
        // written more than once. A -1 length passes through to the listener as the total.
        bytesWritten = 0;
        totalLength = (int) getContentLength();
        buffer.writeTo(outstream);
        // The buffered parts are reported as a single progress step, while file bytes are reported
        // per 4096-byte chunk.
        updateProgress(buffer.size());
        for (FileParam fileParam : fileParams) {
            fileParam.writeTo2(outstream);
        }
        outstream.write(boundaryEnd);
        updateProgress(boundaryEnd.length);
    }

    @Override
    public boolean isChunked() {
        return false;
    }

    @Override
    public boolean isRepeatable() {
        return true;
    }

    @Override
    public boolean isStreaming() {
        return false;
    }

    /**
     * A file part whose header bytes are fixed at creation and whose content is streamed from disk
     * on each write.
     */
    private class FileParam {
        private byte[] header;
        private File file;

        public FileParam(String key, File file, String fileName, String contentType) {
            this.header = createHeader(key, fileName, contentType);
            this.file = file;
        }

        private byte[] createHeader(String key, String fileName, String contentType) {
            ByteArrayOutputStream headerStream = new ByteArrayOutputStream();
            try {
                headerStream.write(boundaryStart);
                headerStream.write(fileContentDispositionHeader(key, fileName));
                headerStream.write(contentTypeHeader(contentType));
                headerStream.write(contentTransferEncodingHeader);
                headerStream.write(CRLF);
            } catch (IOException e) {
                Logger.e("HttpMultipartEntity", "FileParam createHeader to RequestParamBufferStream exception", e);
            }
            return headerStream.toByteArray();
        }

        public long getLength() {
            // Must match exactly what writeTo2 emits, or the length declared by getContentLength
            // will be wrong.
            return file.length() + CRLF.length + header.length;
        }

        public void writeTo2(OutputStream outstream) throws IOException {
            outstream.write(header);
            updateProgress(header.length);

            // The file is reopened on every write, which lets repeated writes send the content
            // again; the finally block closes it even if copying fails.
            FileInputStream inputStream = new FileInputStream(file);
            try {
                byte[] tmp = new byte[4096];
                int len;
                while ((len = inputStream.read(tmp)) != -1) {
                    outstream.write(tmp, 0, len);
                    updateProgress(len);
                }
                outstream.write(CRLF);
                updateProgress(CRLF.length);
                outstream.flush();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Logger.e("HttpMultipartEntity", "Cannot close input stream", e);
                }
            }
        }
    }
}
