/*
 * Stand-in for Tencent's COS upload SDK (com.tencent.upload, Tencent cloud storage, which no registry serves):
 * see README. FileUploadTask: uploads a local file to a bucket path; UploadManager has it send the file.
 */
package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONException;
import org.json.JSONObject;

public class FileUploadTask extends ITask {

    /** A refusal in COS's answer: its code and message. */
    public static class Failure extends Exception {
        public final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final String bucket;
    private final String srcFilePath;
    private final String destPath;

    /**
     * attrs and isOverWrite are dropped here, while the SDK sends them with the upload.
     */
    public FileUploadTask(String bucket, String srcFilePath, String destPath, String attrs,
            boolean isOverWrite, IUploadTaskListener listener) {
        super(listener);
        this.bucket = bucket;
        this.srcFilePath = srcFilePath;
        this.destPath = destPath;
    }

    /** Posts the file to appRoot/bucket/destPath, signed with the task's auth; the url COS answers with. */
    public FileInfo send(String appRoot) throws IOException, JSONException, Failure {
        byte[] content = Files.readAllBytes(Paths.get(srcFilePath));
        HttpURLConnection connection = (HttpURLConnection) new URL(appRoot + "/" + bucket + destPath).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Authorization", auth);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        OutputStream out = connection.getOutputStream();
        out.write(content);
        out.close();
        if (connection.getResponseCode() != 200) {
            throw new Failure(connection.getResponseCode(), connection.getResponseMessage());
        }
        InputStream in = connection.getInputStream();
        JSONObject answer = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
        in.close();
        if (answer.optInt("code", -1) != 0) {
            throw new Failure(answer.optInt("code", -1), answer.optString("message"));
        }
        FileInfo info = new FileInfo();
        info.url = answer.getJSONObject("data").getString("access_url");
        return info;
    }
}
