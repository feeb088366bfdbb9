package com.tordaro.masterapp.model.download;

/**
 * What DownloadFileFromURLAsyncTask downloads, and the texts it shows while doing it.
 */
public class DownloadAsyncTaskModel {

    public String request_From = "";
    public String download_URL = "";
    public String fileName = "";
    public String progress_Downloading_Message = "";
    public String progress_Install_Message = "";
}
