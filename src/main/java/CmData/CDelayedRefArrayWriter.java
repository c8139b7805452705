/*
 * Queues array writes onto a background thread so callers do not wait for file output. The static
 * write and flush calls share one lazily created instance, which starts a CWriteThread on the
 * first write. The thread takes jobs oldest first and writes each CRefArray as an XML file, or
 * deletes the file when the array is empty. flush blocks until the queue is drained, then ends the
 * thread so the next write starts a new one. A write failure is kept by the thread and rethrown by
 * the next write or flush.
 */
package CmData;

import java.io.File;
import java.util.LinkedList;

/**
 * <p>タイトル: CDelayedRefArrayWriter</p>
 * <p>説明: 時間がかかりそうな時のために遅延処理を視野にいれているクラス</p>
 */

public class CDelayedRefArrayWriter
{
    private static CDelayedRefArrayWriter m_writer = null;

    private CWriteThread m_writeThread = null;

    private CDelayedRefArrayWriter(){}

    public static void write( String path, String mastername, CRefArray data ) throws CAcException
    {
        CDelayedRefArrayWriter writer = CDelayedRefArrayWriter.getWriter();
        writer.writeArray( path, mastername, data );
    }

    public static void flush() throws CAcException
    {
        CDelayedRefArrayWriter.getWriter().flushWrite();
    }

    private static CDelayedRefArrayWriter
    getWriter()
    {
        if( m_writer == null ){
            m_writer = new CDelayedRefArrayWriter();
        }
        return m_writer;
    }

    private void
    writeArray( String path, String mastername, CRefArray data ) throws CAcException
    {
        if( m_writeThread == null ){
            m_writeThread = new CWriteThread();
            m_writeThread.start();
        }
        m_writeThread.addJob( path, mastername, data );
    }

    private void
    flushWrite() throws CAcException
    {
        if( m_writeThread == null ){
            return;
        }
        try {
            m_writeThread.flush();
        } finally {
            // 書き込みスレッドは終了したので、次回の書き込みでは新しく起動する
            m_writeThread = null;
        }
    }

    public static void main( String[] args )
    {
        CDelayedRefArrayWriter ir = new CDelayedRefArrayWriter();
    }

    private class CWriteThread extends Thread
    {
        LinkedList m_jobQue = new LinkedList();
        /**
         * The first write failure; once it is set the worker takes no more jobs, and addJob and
         * flush rethrow it.
         */
        volatile CAcException m_ex = null;
        /**
         * True from the moment a job is taken until its write returns, so flush does not stop
         * while a dequeued job is still being written.
         */
        volatile boolean m_busy = false;

        CWriteThread( )
        {
        }

        synchronized void
        addJob( String path, String mastername, CRefArray data ) throws CAcException
        {
            if( m_ex != null ){
                throw m_ex;
            }
            for( CWriteJob v : (LinkedList<CWriteJob>)m_jobQue ){
                // A queued job for the same path, compared ignoring case, just takes the newer
                // data, so only the latest array for a path is written.
                if( v.equals( path ) ){
                    v.m_array = data;
                    return;
                }
            }
            // New jobs go to the front and getJob takes from the back, which gives first-in
            // first-out order.
            m_jobQue.addFirst( new CWriteJob( path, mastername, data ) );
        }

        synchronized CWriteJob
        getJob()
        {
            if( m_jobQue == null || m_jobQue.size() <= 0 ){
                return null;
            }
            CWriteJob job = (CWriteJob) m_jobQue.getLast();
            if( job != null ){
                m_jobQue.removeLast();
                // Set inside the same lock as the removal, so flush never sees an empty queue with
                // m_busy still false while a job is in hand.
                m_busy = true;
            }
            return job;
        }

        synchronized int
        jobCount()
        {
            return m_jobQue.size();
        }

        void flush() throws CAcException
        {
            // Polls every 200 ms until the queue is empty and no job is running, or until a write
            // has failed.
            while( m_ex == null && ( jobCount() > 0 || m_busy ) ){
                try {
                    sleep( 200 );
                } catch( InterruptedException ie ){
                }
            }
            if( m_ex != null ){
                this.interrupt();
                throw m_ex;
            } else {
                // Interrupting ends run: an interrupt during or before its sleep raises
                // InterruptedException there, which breaks the loop.
                this.interrupt();
            }
        }

        public void run()
        {
            // Priority 4 is one below Thread.NORM_PRIORITY, so writing yields to normal work.
            this.setPriority( 4 );

            while( true ){

                if( m_ex == null ){
                    CWriteJob job = getJob();
                    if( job != null ){
                        m_ex = job.writeArray();
                        m_busy = false;
                        continue;
                    }
                }
                try {
                    sleep( 200 );
                } catch( InterruptedException ie ){
                    break;
                }
            }
        }

        private class CWriteJob
        {
            String m_mastername;
            String m_path;
            CRefArray m_array;

            CWriteJob( String path, String mastername, CRefArray array )
            {
                m_path = path;
                m_mastername = mastername;
                m_array = array;
            }

            boolean
            equals( String path )
            {
                return m_path.equalsIgnoreCase( path );
            }

            CAcException
            writeArray()
            {
                CAcException ex = null;
                try {
                    if( m_array != null && m_array.size() > 0 ){
                        m_array.writeXmlFile( m_path, m_mastername );
                    } else {
                        new File( m_path ).delete();
                    }
                } catch( CAcException ae ){
                    ex = ae;
                }
                return ex;
            }
        }
    }
}
