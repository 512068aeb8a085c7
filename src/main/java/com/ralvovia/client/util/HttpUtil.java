/*
 * Sends encrypted JSON POST requests through one shared Apache HttpClient. The static block builds
 * the client once through the private constructor, which stores it in the static httpclient field
 * and attaches the interceptors and the retry handler. fetch wraps the message through
 * RalvoviaManager, posts it, reads the body through visit, and decrypts the reply with the same
 * 3DES key. visit turns any transport failure into NetworkException, and after every call it
 * aborts the request and drops idle connections.
 */
package com.ralvovia.client.util;

import com.ralvovia.client.RalvoviaManager;
import com.ralvovia.client.exception.RalvoviaException;
import com.ralvovia.client.exception.NetworkException;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import unnamed.JsonUtil;
import unnamed.RequestInterceptor;
import unnamed.ResponseInterceptor;
import unnamed.RetryHandler;

public class HttpUtil {

    private static final String STANDARD_CHARSET = "UTF-8";
    
    /**
     * Shared by every call. The constructor assigns it, so each new HttpUtil instance would
     * replace the client.
     */
    private static DefaultHttpClient httpclient;

    static {
        // The instance itself is thrown away. What matters is that it sets httpclient, and the
        // interceptors and retry handler are handed this instance.
        new HttpUtil(true);
    }

    private HttpUtil(boolean interceptors) {
        HttpParams hp = new BasicHttpParams();
        // 10-second read timeout and 10-second connect timeout, both given in milliseconds.
        hp.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);
        hp.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
        // -1 turns SO_LINGER off.
        hp.setIntParameter(CoreConnectionPNames.SO_LINGER, -1);
        // Zero garbage lines are allowed before the status line, so any such line fails the
        // response.
        hp.setIntParameter("http.connection.max-status-line-garbage", 0);
        hp.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
        hp.setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
        
        // 设置http连接池
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // The thread-safe pooled manager lets calls on several threads share the one client.
        ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(hp, schemeRegistry);
        // 以上是初始化连接池
        
        httpclient = new DefaultHttpClient(cm, hp);
        
        if(interceptors) {
            // request and response interceptors
            httpclient.addRequestInterceptor(new RequestInterceptor(this));
            httpclient.addResponseInterceptor(new ResponseInterceptor(this));
        }
        
        // retry
        RetryHandler retryHandler = new RetryHandler(this);
        httpclient.setHttpRequestRetryHandler(retryHandler);
    }
    
    /**
     * 释放资源，HTTP连接是不能关闭的，关闭就无法进行HTTP请求了
     */
    public void releaseResource() {
        // Shutting down the manager leaves the shared client unusable for every later call,
        // because nothing in this class builds a new one.
        if(httpclient != null) {
            httpclient.getConnectionManager().shutdown();
        }
    }
    
    /**
     * 使用HttpClient进行网络请求
     * @param request 请求参数
     * @return 请求结果
     * @throws NetworkException 网络异常时
     */
    public static String visit(HttpRequestBase request) {
        String str = null;
        try {
            try {
                HttpResponse response = httpclient.execute(request);
                HttpEntity entity = response.getEntity();
                // With no entity the result stays null, and fetch then returns null from
                // decipherByDes.
                if(entity != null) {
                    byte[] b = EntityUtils.toByteArray(entity);
                    str = new String(b, STANDARD_CHARSET);
                }
                // Integer division gives the status class: for example, 404/100 = 4. Statuses
                // outside 2xx and 3xx are only logged, and the body is still returned.
                int fs = (response.getStatusLine().getStatusCode()) / 100;
                if(fs != 2 && fs != 3) {
                    // 状态码不是2xx/3xx，输出错误
                    System.err.println("HTTP请求异常：" + response.getStatusLine().getStatusCode());
                }
            } catch (Exception e) {
                // 网络异常，应该抛网络异常
                throw new NetworkException(e);
            }
        } finally {
            // 释放连接并关闭空闲连接
            request.abort();
            // A zero idle time closes every idle pooled connection, so each call starts on a fresh
            // connection.
            httpclient.getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
        }
        return str;
    }

    /**
     * 加密请求
     * @param serUrl 服务器接口地址
     * @param msg 需发送数据
     * @param desKey 每次请求的3DES密钥
     */
    public static String fetch(String serUrl, String msg, String desKey) {
        // A failure while wrapping (JSON or encryption) becomes RalvoviaException before anything
        // is sent.
        HttpPost httppost = new HttpPost(serUrl);
        try {
            StringEntity se = new StringEntity(JsonUtil.toJson(RalvoviaManager.wrap(msg, desKey)), STANDARD_CHARSET);
            se.setContentType("application/json");
            httppost.setEntity(se);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RalvoviaException("HttpUtil.01");
        }
        String m = HttpUtil.visit(httppost);
        // desKey must not be null here, since getBytes is called on it.
        return RalvoviaManager.decipherByDes(m, desKey.getBytes());
    }

    /**
     * Wraps an entity so that getContent returns a gzip-decompressing stream over the original
     * content.
     */
    public class GzipDecompressingEntity extends HttpEntityWrapper {

        public GzipDecompressingEntity(final HttpEntity entity) {
            super(entity);
        }

        @Override
        public InputStream getContent() throws IOException {
            InputStream wrappedin = wrappedEntity.getContent();
            return new GZIPInputStream(wrappedin);
        }

        @Override
        public long getContentLength() {
            // length of ungzipped content is not known
            return -1;
        }
    }
    
}
