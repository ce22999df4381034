package org.zendeto.bsapp.tencent.videoupload;

/**
 * 短视频上传的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

    /**
     * 上传回调，都在主线程
     */
    public interface ITXVideoPublishListener {

        /**
         * 上传进度
         *
         * @param uploadBytes 已上传字节数
         * @param totalBytes  总字节数（大于 0）
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /**
         * 上传结束；成功时 retCode 为 0，videoURL、coverURL 为服务器上的地址
         */
        void onPublishComplete(TXPublishResult result);
    }

    /**
     * 上传参数
     */
    public static final class TXPublishParam {
        /**
         * 后台下发的上传签名
         */
        public String signature;
        /**
         * 视频文件路径
         */
        public String videoPath;
        /**
         * 封面文件路径（可为空）
         */
        public String coverPath;
    }

    /**
     * 上传结果
     */
    public static final class TXPublishResult {
        /**
         * 0 成功，其它为错误码
         */
        public int retCode;
        /**
         * 错误描述
         */
        public String descMsg;
        /**
         * 视频地址
         */
        public String videoURL;
        /**
         * 封面地址
         */
        public String coverURL;
    }
}
