/*
 * Base for format-specific extractors. Loading the class registers PPT/PPS with PptExtractor and
 * PPTX/PPSX with PptxExtractor in ExtractorRegistry. extract runs the lifecycle: onStart, then the
 * password form of extractEntities, then onCancelled or onError on failure, and always dispose
 * followed by onFinish. Cancelling is cooperative: cancel sets a flag and the subclass work must
 * call checkCancelled, which throws to unwind.
 */
package com.lanrobex.office.powerpoint.extractor;

import android.util.Log;

import com.lanrobex.office.FileType;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.context.ExtractContext;

import java.io.IOException;

/**
 * 从文件中抽取数据的抽取器。
 */
public abstract class Extractor {
    /**
     * volatile so that a cancel from another thread is seen by checkCancelled on the worker
     * thread; it is never reset, so a cancelled instance stays cancelled.
     */
    private volatile boolean cancelled = false;
    protected ExtractListener listener;
    
    static {
        ExtractorRegistry.register(FileType.PPT.getExtension(), PptExtractor.class);
        ExtractorRegistry.register(FileType.PPS.getExtension(), PptExtractor.class);
        ExtractorRegistry.register(FileType.PPTX.getExtension(), PptxExtractor.class);
        ExtractorRegistry.register(FileType.PPSX.getExtension(), PptxExtractor.class);
    }
    
    protected Extractor() {}
    
    /**
     * 得到文件类型。
     * @return 文件类型。
     */
    public abstract FileType getType();
    
    /**
     * 判断是否是带密码的文件。
     */
    public boolean isPasswordProtected() throws IOException {
    	return false;
    }
    
    /**
     * 注册抽取监听器。
     * @param listener 监听器。
     */
    public void setListener(ExtractListener listener) {
        this.listener = listener;
    }
    
    /**
     * 抽取实体。
     * @param context 抽取环境。
     * @param entities 实体列表。
     */
    public void extract(PPTContext context, EntityStore entities) {
        // Same as passing a null password.
        extract(context, entities, null);
    }
    
    /**
     * 抽取实体。
     * @param context 抽取环境。
     * @param entities 实体列表。
     * @param password 用户打开密码。
     */
    public void extract(PPTContext context, EntityStore entities, String password) {
        try {
            if (null != listener) {
                listener.onStart();
            }
            
            extractEntities(entities, context.getTempFileManager(), password);
        }
        catch(ExtractCancelledException ex) {
            // A cancellation exception counts as a cancel only when the flag is set; otherwise it
            // reaches onError wrapped in an IllegalStateException.
            if (cancelled) {
                // 当前抽取操作被取消。
                if (null != listener) {
                    listener.onCancelled();
                }
            }
            else if (null != listener) {
            	// A listener's own exception is logged and not rethrown, so the finally block
            	// still runs.
            	try {
            		listener.onError(new IllegalStateException(ex));
            	}
            	catch(Exception innerEx) {
            		// 忽略其他异常。
            		Log.e("Lanrobex", null, ex);
            	}
            }
        } catch (Exception ex) {
            // Any other failure goes to onError; when no listener is set, it is dropped silently.
            if (null != listener) {
            	try {
            		listener.onError(ex);
            	}
            	catch(Exception innerEx) {
            		// 忽略其他异常。
            		Log.e("Lanrobex", null, ex);
            	}
            }
        } finally {
            // A failing dispose is only logged, so onFinish is still called.
            try {
                dispose();
            }
            catch(Exception ex) {
            	Log.e("Lanrobex", "Extract dispose", ex);
            }
            if (null != listener) {
            	try {
            		// onFinish follows every outcome, including after onCancelled or onError.
            		listener.onFinish();
            	}
            	catch(Exception ex) {
            		// 忽略其他异常。
            		Log.e("Lanrobex", "Extract finish but some problems..", ex);
            	}
            }
        }
    }
    
    /**
     * 异步取消当前操作。
     */
    public void cancel() {
        cancelled = true;
    }
    
    /**
     * 检查当前操作是否被取消，若前操作被取消则抛出 {@link ExtractCancelledException 异常} 。
     * @throws ExtractCancelledException 当前操作被取消。
     */
    public void checkCancelled() throws ExtractCancelledException {
        // A cancel only takes effect at the next call to this method.
        if (cancelled) {
            throw new ExtractCancelledException();
        }
    }
    
    /**
     * 从文件中抽取数据。
     * @param entities 实体列表。
     * @param tempFileManager 临时文件管理器。
     * @throws Exception 抽取异常。
     */
    protected abstract void extractEntities(EntityStore entities, TempFileManager tempFileManager) throws Exception;
    
    /**
     * 从文件中抽取数据。
     * @param entities 实体列表。
     * @param tempFileManager 临时文件管理器。
     * @param password 用户打开密码。
     * @throws Exception 抽取异常。
     */
    protected abstract void extractEntities(EntityStore entities, TempFileManager tempFileManager, String password) throws Exception;
    
    /**
     * 建立抽取环境。
     * @return 抽取环境。
     */
    public abstract ExtractContext createContext();
    
    /**
     * 释放资源。
     */
    protected void dispose() {}
    
    /**
     * 抽取监听器。
     */
    public static interface ExtractListener {
        /**
         * onStart comes first and onFinish last; at most one of onError and onCancelled comes in
         * between.
         */
        public void onError(Exception ex);
        public void onStart();
        public void onCancelled();
        public void onFinish();
    }
}
