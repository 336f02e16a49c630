/*
 * Connects Observables to the project's subscribers and builds multipart request bodies. The
 * request overloads come in two families: tasks emitting HttpResult<T> go to an RxSubscriber,
 * which reads the server code, while tasks emitting a bare T go to an RxTSubscriber. Each overload
 * applies an RxJavaHelper transformer before subscribing, and those taking a lifecycle subject
 * pass it with an event, DESTROY unless one is given. The upload builders each add every params
 * entry as a text form field, then attach images or video as file parts.
 */
package com.welderia.bizshop.net;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.welderia.bizshop.entity.HttpResult;
import com.welderia.library.net.LifeCycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Http请求构造工厂类
 */

public class HttpFactory {

    public static <T> void request(Observable<HttpResult<T>> task, BehaviorSubject<LifeCycleEvent> lifeCycle, RxSubscriber<T> subscriber){
        // Defaults the stop event to DESTROY.
        request(task,lifeCycle,LifeCycleEvent.DESTROY,subscriber);
    }

    public static <T> void request(Observable<HttpResult<T>> task, BehaviorSubject<LifeCycleEvent> lifeCycle, LifeCycleEvent event,RxSubscriber<T> subscriber){
        task.compose(RxJavaHelper.<HttpResult<T>>observeUntilEvent(lifeCycle,event)).subscribe(subscriber);
    }

    public static <T> void request(Observable<HttpResult<T>> task, RxSubscriber<T> subscriber){
        task.compose(RxJavaHelper.<HttpResult<T>>observe()).subscribe(subscriber);
    }
    public static <T> void request(Observable<T> task, RxTSubscriber<T> subscriber){
        task.compose(RxJavaHelper.<T>observe()).subscribe(subscriber);
    }

    public static <T> void request(Observable<T> task, BehaviorSubject<LifeCycleEvent> lifeCycle, RxTSubscriber<T> subscriber){
        task.compose(RxJavaHelper.<T>observeUntilEvent(lifeCycle, LifeCycleEvent.DESTROY)).subscribe(subscriber);
    }
    /**
     * 上传图片请求体封装
     * @param params 请求参数
     * @param bitmap 需要上传的图片
     * @return 请求体
     */
    public static RequestBody createUploadBody(HashMap<String,String> params, Bitmap bitmap){
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null){
            // HashMap iteration order is unspecified, so the order of form fields in the body can
            // vary between calls.
            for (String key: params.keySet()){
                multipartBody.addFormDataPart(key,params.get(key));
            }
        }
        if (bitmap != null){
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Encoded as lossless PNG, for which the quality argument 100 has no effect, and sent
            // as a part named image with the file name image.png.
            bitmap.compress(Bitmap.CompressFormat.PNG,100,os);
            multipartBody.addFormDataPart("image","image.png", RequestBody.create(MediaType.parse("image/*"),os.toByteArray()));
        }
        return multipartBody.build();
    }

    /**
     * 上传图片请求体封装
     * @param params 请求参数
     * @param image 需要上传的图片
     */
    public static RequestBody createUploadBody(HashMap<String,String> params, List<String> image){
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null){
            for (String key: params.keySet()){
                multipartBody.addFormDataPart(key,params.get(key));
            }
        }
        if (image != null){
            int size = image.size();
            // Counts from 1 so part names run image1, image2 and so on; a list of two paths yields
            // parts image1 and image2 built from elements 0 and 1.
            for (int i=1;i<=size;i++){
                File file = new File(image.get(i-1));
                // The file body is read from disk when the request is written, so the path must
                // still exist then; the part's file name is the last path segment.
                multipartBody.addFormDataPart("image"+i,file.getName(), RequestBody.create(MediaType.parse("image/*"),file));
            }
        }
        return multipartBody.build();
    }

    /**
     * Single-file variant where the caller chooses the part name through header; a null or empty
     * path sends only the params.
     */
    public static RequestBody createUploadBody(HashMap<String,String> params, String header, String images){
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null){
            for (String key: params.keySet()){
                multipartBody.addFormDataPart(key,params.get(key));
            }
        }
        if (!TextUtils.isEmpty(images)){
            File file = new File(images);
            multipartBody.addFormDataPart(header,file.getName(), RequestBody.create(MediaType.parse("image/*"),file));
        }
        return multipartBody.build();
    }

    /**
     * 带进度的图片上传
     * @param params 上传参数
     * @param images 图片地址
     * @param callback 进度回调
     */
    public static FileRequestBody createImageBody(HashMap<String,String> params, String images, ProgressCallback callback){
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null){
            for (String key: params.keySet()){
                multipartBody.addFormDataPart(key,params.get(key));
            }
        }
        if (!TextUtils.isEmpty(images)){
            File file = new File(images);
            multipartBody.addFormDataPart("image",file.getName(), RequestBody.create(MediaType.parse("image/*"),file));
        }
        // The built multipart body and the callback are handed to FileRequestBody, which is the
        // type returned to the caller.
        return new FileRequestBody(multipartBody.build(),callback);
    }

    public static FileRequestBody createVideoBody(HashMap<String,String> params, String images, String videos , ProgressCallback callback){
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null){
            for (String key: params.keySet()){
                multipartBody.addFormDataPart(key,params.get(key));
            }
        }
        // Both paths must be non-empty; if either is missing, neither the image nor the video part
        // is added and only params are sent.
        if (!TextUtils.isEmpty(images) && !TextUtils.isEmpty(videos)){
            File file = new File(images);
            multipartBody.addFormDataPart("image",file.getName(), RequestBody.create(MediaType.parse("image/*"),file));
            File video = new File(videos);
            multipartBody.addFormDataPart("video",video.getName(), RequestBody.create(MediaType.parse("video/*"),video));
        }
        return new FileRequestBody(multipartBody.build(),callback);
    }

}
