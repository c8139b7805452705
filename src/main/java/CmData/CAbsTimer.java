/*
 * One-shot delay timer on its own thread: run sleeps for Delay milliseconds and then calls
 * onTimer, unless cancel interrupts the sleep first.
 */
package CmData;

public abstract class CAbsTimer extends Thread
{
    long    Delay;      //遅延時間(ms)
    boolean Waiting     = false;

    /**
     * Only records the delay and marks the timer waiting; this overload does not launch the
     * thread, so Thread.start() must still be called for run to execute.
     */
    public void start(long tm)
    {
        Delay   = tm;
        Waiting = true;
    }
    //起動
    public void run()
    {
        try{
            sleep(Delay);
            Waiting = false;
        }
        catch(InterruptedException e)
        {
            Waiting = false;
            return;
        }
        onTimer();
    }
    //キャンセル
    public void cancel()
    {
        if(Waiting){
            this.interrupt();
        }
    }

    //通知先
    protected abstract void onTimer();
}
