/*
 * Uploads a local file to a remote bucket through the Tencent upload SDK, then deletes the local
 * copy once the upload succeeds. The constructor holds the upload manager, a file, and the
 * authorization string. doUploadFile builds one task whose listener closes the caller's progress
 * dialog and shows a result dialog, then hands that task to the manager. The existence check looks
 * at the constructor's file, while the upload and the later deletion use the srcFilePath argument.
 */
package com.dralevex.paodong.utils;

import android.app.ProgressDialog;
import android.util.Log;

import com.dralevex.paodong.application.PaodongApplication;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;
import com.tencent.upload.task.impl.FileUploadTask;

import java.io.File;

import org.apache.log4j.Logger;

public class FileUploader {

	private static Logger logger = Logger.getLogger(FileUploader.class
			.getName());

	private UploadManager uploadManager;
	private File srcFile;
	private final String auth;

	public FileUploader(UploadManager uploadManager, File srcFile,
			String authorization) {
		this.uploadManager = uploadManager;
		this.srcFile = srcFile;
		this.auth = authorization;
	}

	public void doUploadFile(String cosPath, boolean isOverWrite,
			final String bucket, final String srcFilePath, String remoteRoot,
			final ProgressDialog progressDialog) {

		// No task is created and the progress dialog is left as it is when the file is missing.
		if (srcFile == null || !srcFile.exists()) {
			return;
		}

		Log.e("bucket="+bucket, "srcFilePath="+srcFilePath);
		// The remote directory is remoteRoot with a leading slash, and isOverWrite is passed
		// through unchanged.
		FileUploadTask uploadTask = new FileUploadTask(bucket, srcFilePath,
				"/"+remoteRoot, "", isOverWrite, new IUploadTaskListener() {

			@Override
			public void onUploadSucceed(FileInfo result) {
				// A result dialog appears only when the caller passed a dialog that is still
				// showing, so with a null dialog the outcome is only logged.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					DialogUtils.getDialog(
							PaodongApplication.getAppContext(), "数据上传成功!").show();
				}

				Log.e("onUploadSucceed", "upload succeed: " + result.url);

				// 如果上传成功了，就删除掉文件
				File tepmFile = new File(srcFilePath);
				// Only a regular file is removed, and it goes through deleteFile's
				// rename-then-delete path.
				if (srcFilePath != null && tepmFile.isFile()) {
					deleteFile(tepmFile);
				}
			}

			@Override
			public void onUploadStateChange(ITask.TaskState state) {
			}

			@Override
			public void onUploadProgress(long totalSize, long sendSize) {
				long percent = (long) (100 * sendSize / (totalSize * 1.0f));
				
			}

			@Override
			public void onUploadFailed(int errorCode, String msg) {
				// Failure mirrors success, but it appends the SDK's message to the shown text and
				// leaves the local file in place.
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
					DialogUtils.getDialog(
							PaodongApplication.getAppContext(),
							"数据上传失败！" + msg).show();
				}
				Log.e("onUploadFailed", "上传结果:失败! ret:" + errorCode + " msg:" + msg);
			}
		});

		// The authorization has to be set on the task before it is queued, because upload receives
		// the finished task.
		uploadTask.setAuth(this.auth);
		uploadManager.upload(uploadTask);

	}
	
	
	/**
	 * A plain file is deleted directly. For a directory, only its direct children are deleted, one
	 * level deep, and the directory itself is kept. A child directory that still has entries
	 * cannot be removed by File.delete.
	 */
	public void deleteFile(File file){
        boolean deleteFileSuccess = false;
        boolean deleteFileDirectory = false;
        if(file.exists()){//判断文件是否存在
            if(file.isFile()){//判断是否是文件
                deleteFileSuccess = deleteFileSafely(file);
                logger.error("deleteFileSuccess:"+deleteFileSuccess);
           }else if(file.isDirectory()){//否则如果它是一个目录
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for(int i=0;i<files.length;i++){//遍历目录下所有的文件
                    deleteFileDirectory = deleteFileSafely(files[i]);
                    logger.error("deleteFileDirectory:"+deleteFileDirectory);
               }
           }
        }else{
            logger.error("文件不存在!");
        }
        // In the directory case the flag holds only the last child's result, so this log line
        // reflects that single file.
        if(deleteFileSuccess||deleteFileDirectory){
        	logger.error("log文件删除!");
        }
   }
	
	// 先重命名再删除
	public static boolean deleteFileSafely(File file) {
		boolean blnRet = false;
		if (file != null){
			// The target name is the current time in milliseconds inside the same parent, for
			// example <parent>/<millis>, so the rename never leaves the directory.
			String filePath = file.getParent() + File.separator + System.currentTimeMillis();
			logger.error("filePath="+filePath);
			File to = new File(filePath);
			// The rename result is not checked. If the rename fails, the new path does not exist,
			// delete returns false, and the original file stays.
			file.renameTo(to);
			blnRet = to.delete();
		}
		return blnRet;

	}

}
