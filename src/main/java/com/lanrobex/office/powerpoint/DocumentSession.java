/*
 * Runs one document open on a two-thread pool. An extract task fills the entity store from the
 * file, while a convert task builds the converter context, waits until extraction reports it has
 * finished, and then converts the stored entities. Progress from the extractor, the converter and
 * the store arrives through the listener callbacks, which set bit flags in state while holding
 * lock. onConvertFinish reads those flags to tell the status listener whether the document is
 * ready or failed. startSession must be called once after construction; endSession cancels
 * unfinished work, waits for both tasks, clears temp files and drops the context, and its work
 * after the first check runs only once.
 */
package com.lanrobex.office.powerpoint;

import android.util.Log;

import com.lanrobex.office.bytes.UsageTracker;
import com.lanrobex.office.powerpoint.context.ExtractContext;
import com.lanrobex.office.powerpoint.extractor.EntityId;
import com.lanrobex.office.powerpoint.extractor.EntityStore;
import com.lanrobex.office.powerpoint.extractor.Extractor;
import com.lanrobex.office.powerpoint.extractor.ExtractorRegistry;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DocumentSession implements ExtractContext.ConvertListener, Extractor.ExtractListener,
        EntityStore.EntityListener {
    /**
     * Bit flags combined into state with |=; no flag is ever cleared, so every test is written as
     * (state & FLAG) == FLAG.
     */
    private static final int STATE_SESSION_STARTED = 1 << 0;
    private static final int STATE_EXTRACT_STARTED = 1 << 1;
    private static final int STATE_EXTRACT_FAILED = 1 << 2;
    private static final int STATE_EXTRACT_CANCELLED = 1 << 3;
    private static final int STATE_EXTRACT_FINISHED = 1 << 4;
    private static final int STATE_CONVERTER_READY = 1 << 5;
    private static final int STATE_CONVERT_STARTED = 1 << 6;
    private static final int STATE_CONVERT_FAILED = 1 << 7;
    private static final int STATE_CONVERT_CANCELLED = 1 << 8;
    private static final int STATE_CONVERT_FINISHED = 1 << 9;
    private static final int STATE_SESSION_ENDED = 1 << 10;

    /**
     * Guarded by lock, and starts with STATE_SESSION_STARTED as its only flag.
     */
    private int state;

    /**
     * Package-private so DocumentSessionBuilder can assign it; it may be null, and every use
     * checks for that first.
     */
    DocumentSessionStatusListener listener;

    private PPTContext context;

    private Extractor extractor;
    private EntityStore entityStore;
    private ExecutorService executor;

    /**
     * Guards state and is a different monitor from context.getLock(), which ConvertTask waits on.
     */
    private Object lock;

    private Exception convertException;

    private Exception extractException;

    private final UsageTracker usageTracker = UsageTracker.getInstance();

    DocumentSession(PPTContext context) throws IOException {
        this.context = context;
        // When the registry returns null the session is not created, and message 103 from the
        // provider becomes the IOException text.
        extractor = ExtractorRegistry.getInstance().createExtractor(context.getFile());
        if (extractor == null) {
            throw new IOException(context.getMessageProvider().getMessage(103));
        }
        extractor.setListener(this);

        entityStore = new EntityStore(this.context);
        entityStore.setListener(this);

        // Two threads let ExtractTask and ConvertTask run at the same time.
        executor = Executors.newFixedThreadPool(2);

        lock = new Object();
        state = STATE_SESSION_STARTED;
    }

    public void startSession() {
        synchronized (lock) {
            // Equality rather than a bit test, so once any flag is added a second call does not
            // resubmit the tasks; the extract flag is added here, before the tasks run.
            if (state == STATE_SESSION_STARTED) {
                state |= STATE_EXTRACT_STARTED;
                usageTracker.begin("endSession");

                // Runs while lock is held, so typeface loading finishes before either task is
                // queued.
                reportOpenEvent();

                // Submission order does not guarantee that extraction starts first; ConvertTask
                // relies on the extract-finished flag, not on this ordering.
                executor.submit(new ExtractTask());
                executor.submit(new ConvertTask());
            }
        }

        // Runs outside the lock and on every call, including a repeated call that queued nothing.
        if (listener != null) {
            listener.onSessionStarted();
        }
    }

    private void reportOpenEvent() {
        PPTContext context = getPPTContext();
        context.getTypefaceProvider().loadAllBuildInTypeface();
        try {
            File file = this.context.getFile();

            Map<String, String> params = new HashMap<String, String>();
            params.put("action", "open");
            params.put("filesize", String.valueOf(file.length()));
            params.put("value", "1");

            String fileName = file.getName();
            // Checks the lower-cased name's suffix: "Deck.PPT" gets the .ppt label, while
            // "deck.pptx" does not end in "ppt" and so reaches the second branch.
            if (fileName.toLowerCase().endsWith("ppt")) {
                params.put("label", "Open .ppt File");
            } else if (fileName.toLowerCase().endsWith("pptx")) {
                params.put("label", "Open .pptx File");
            } else {
                params.put("label", "Open Unknow File : " + fileName);
            }
        } catch (Exception e) {
            // A failure here, such as a null file, is printed and does not stop the session from
            // starting.
            e.printStackTrace();
        }
    }

    private class ExtractTask implements Runnable {
        @Override
        public void run() {
            try {
                // Empties the store before extract adds entities to it.
                entityStore.clear();
                extractor.extract(context, entityStore);
            } catch (Throwable e) {
                // Throwables are logged and swallowed, so the pool thread survives, and no state
                // flag is set here.
                Log.e("Lanrobex", "Ooo Extract", e);
            }
        }
    }

    /**
     * Assigned on a pool thread by ConvertTask and read by endSession; it stays null until
     * createContext returns, and endSession skips the cancel while it is null.
     */
    private ExtractContext converter;

    private class ConvertTask implements Runnable {
        @Override
        public void run() {
            try {
                converter = extractor.createContext();
                converter.setListener(DocumentSession.this);

                synchronized (lock) {
                    state |= STATE_CONVERTER_READY;
                }

                // wait until the extractor reports that it has finished; the flag is checked while
                // holding the monitor that onFinish notifies, so that notify cannot be missed
                synchronized (context.getLock()) {
                    while (true) {
                        synchronized (lock) {
                            // Rechecked after every wakeup, so an unrelated notifyAll on the
                            // shared lock just loops back to wait.
                            if ((state & STATE_EXTRACT_FINISHED) == STATE_EXTRACT_FINISHED) {
                                break;
                            }
                        }

                        try {
                            context.getLock().wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                boolean shouldContinue = true;
                synchronized (lock) {
                    if ((state & STATE_EXTRACT_CANCELLED) == STATE_EXTRACT_CANCELLED
                            || (state & STATE_EXTRACT_FAILED) == STATE_EXTRACT_FAILED)
                        shouldContinue = false;
                }

                // A cancelled or failed extraction only cancels the converter; convert is still
                // called below.
                if (!shouldContinue) {
                    converter.cancel();
                }

                // Results come back through the ConvertListener callbacks registered on the
                // converter above.
                converter.convert(ConvertOptions.create(context), entityStore);
            } catch (Throwable e) {
                Log.e("Lanrobex", "Ooo Convert", e);
            }
        }
    }

    public PPTContext getPPTContext() {
        return this.context;
    }

    public void onPageChanged() {
    }

    public void onRenderReady() {
        throw new UnsupportedOperationException();
    }

    public void onRenderFailed() {
        throw new UnsupportedOperationException();
    }

    public void onPageStarted() {
    }

    public void endSession() {
        synchronized (lock) {
            // A second call returns here, so the tracker end, the cancels and the listener
            // callback each run once.
            if ((state & STATE_SESSION_ENDED) == STATE_SESSION_ENDED)
                return;
            usageTracker.end();

            state |= STATE_SESSION_ENDED;
        }

        // shutdown refuses new tasks but lets queued and running ones finish; the cancel calls
        // below are what ask them to stop.
        executor.shutdown();

        synchronized (lock) {
            // Only unfinished stages are cancelled, and converter may still be null if ConvertTask
            // has not reached createContext.
            if ((state & STATE_EXTRACT_FINISHED) != STATE_EXTRACT_FINISHED && extractor != null) {
                extractor.cancel();
            }

            if ((state & STATE_CONVERT_FINISHED) != STATE_CONVERT_FINISHED && converter != null) {
                converter.cancel();
            }
        }

        // Polls every 100 ms until both tasks have returned, ignoring interrupts, so this call
        // blocks until the pool terminates.
        while (!executor.isTerminated()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }
        }

        // Temp files are removed only after the tasks are done, so no running task is still using
        // them.
        context.getTempFileManager().clearTempFiles();
        // From here on getPPTContext returns null.
        context = null;

        if (this.listener != null) {
            this.listener.onSessionEnded();
        }
    }

    @Override
    public void onStart() {
        synchronized (lock) {
            state |= STATE_EXTRACT_STARTED;
        }

        Log.i("Lanrobex", "ExtractStart");
    }

    @Override
    public void onCancelled() {
        synchronized (lock) {
            state |= STATE_EXTRACT_CANCELLED;
        }

        Log.i("Lanrobex", "ExtractCancel");
    }

    @Override
    public void onError(Exception ex) {
        synchronized (lock) {
            state |= STATE_EXTRACT_FAILED;
        }
        // onConvertFinish passes this exception to the listener when STATE_EXTRACT_FAILED is set.
        extractException = ex;

        Log.i("Lanrobex", "ExtractException");
        Log.e("Lanrobex", null, ex);
    }

    @Override
    public void onFinish() {
        synchronized (lock) {
            state |= STATE_EXTRACT_FINISHED;
        }

        Log.i("Lanrobex", "ExtractFinish");

        // The flag is set before notifyAll under the same monitor ConvertTask waits on, so the
        // waiter sees it on waking.
        synchronized (context.getLock()) {
            context.getLock().notifyAll();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            // Runs on the finalizer thread when the session is collected, and endSession returns
            // at once if it already ran.
            usageTracker.release();

            endSession();
        } finally {
            super.finalize();
        }
    }

    @Override
    public synchronized void onEntityAdded(EntityId id) {
        Log.i("Lanrobex", "Append : " + id);
    }

    @Override
    public void onEntityRemoved(EntityId id) {
        Log.i("Lanrobex", "Remove : " + id);
    }

    @Override
    public void onEntityChanged(EntityId id) {
        Log.i("Lanrobex", "Modified : " + id);
    }

    @Override
    public void onConvertStart() {
        synchronized (lock) {
            state |= STATE_CONVERT_STARTED;
        }

        Log.i("Lanrobex", "ConvertStart");
    }

    @Override
    public void onConvertCancel() {
        synchronized (lock) {
            state |= STATE_CONVERT_CANCELLED;
        }

        Log.i("Lanrobex", "ConvertCancel");
    }

    @Override
    public void onConvertException(Exception ex) {
        synchronized (lock) {
            state |= STATE_CONVERT_FAILED;
        }
        convertException = ex;

        Log.i("Lanrobex", "ConvertException");
        Log.e("Lanrobex", null, ex);
    }

    @Override
    public void onConvertFinish() {
        synchronized (lock) {
            state |= STATE_CONVERT_FINISHED;
        }

        Log.i("Lanrobex", "ConvertFinish");

        // The store is emptied once conversion finishes, whatever the outcome.
        entityStore.clear();

        if (listener != null) {
            synchronized (lock) {
                // Ended sessions and sessions with cancelled extraction get no status callback,
                // and listener methods below are called while lock is held.
                if ((state & STATE_SESSION_ENDED) == STATE_SESSION_ENDED)
                    return;

                if ((state & STATE_EXTRACT_CANCELLED) == STATE_EXTRACT_CANCELLED)
                    return;

                // The order decides which error wins: if both stages failed, extractException is
                // reported; a convert cancel alone reports nothing; with none of these flags set,
                // onDocumentReady is called.
                if ((state & STATE_EXTRACT_FAILED) == STATE_EXTRACT_FAILED)
                    listener.onDocumentException(extractException);
                else if ((state & STATE_CONVERT_FAILED) == STATE_CONVERT_FAILED)
                    listener.onDocumentException(convertException);
                else if ((state & STATE_CONVERT_CANCELLED) == STATE_CONVERT_CANCELLED)
                    return;
                else
                    listener.onDocumentReady();
            }
        }
    }
}
