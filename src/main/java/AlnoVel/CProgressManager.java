/*
 * Shows a small fixed-layout frame with a message, a 0–100 progress bar and an optional cancel
 * button. The caller first gives setProcess each large step's share of the bar and how many small
 * steps divide it. Each large step is then wrapped in startLargeDivision and endLargeDivision,
 * with endSmallDivision called once per small step. Small steps add their share, capped at the
 * running total of large shares through the current step, and endLargeDivision jumps to that
 * total. Cancelling by the button, or by closing the window when cancelling is enabled, calls
 * onCanceled on every registered IProgress, newest first.
 */
package AlnoVel;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;

public class CProgressManager extends JFrame {
  JProgressBar jProgressBar1 = new JProgressBar(0, 100);

  private int LargeDivision[]; //進度を細かく目盛っているところの、大きなほうの区切り
  private int SmallDivision[]; //進度を細かく目盛っているところの、小さなほうの区切り
  /**
   * Example: a share of 40 split into 8 small steps gives 5.0 per step.
   */
  private double RateBySD[];   //小さな区切り１つ進むごとの進度の増分
  private int NowLargeDivision;
  private int NowSmallDivision;

  private String Title;
  private String Message;
  private boolean NeedsCancel;

  /**
   * IS_END after setProcess and endLargeDivision, IS_START in between; startLargeDivision checks
   * it.
   */
  private int InnerState;
  private static final int IS_START = 0;
  private static final int IS_END = 1;

  JLabel jLabel1 = new JLabel();

  JButton jButton1 = new JButton();

  private Vector ProgressListener = new Vector();

  public interface IProgress {
    public void onCanceled();
  }

  public CProgressManager(String title, String message) {
    this(title, message, false);
  }
  public CProgressManager(String title, String message, boolean setCancel) {
    Title = title;
    Message = message;
    NeedsCancel = setCancel;
    // Makes processWindowEvent receive window events even when no WindowListener is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Null layout: every child is placed by the setBounds calls below.
    getContentPane().setLayout(null);
    setResizable(false);
    setSize(new Dimension(301, 118));
    setTitle(Title);
    jButton1.setVisible(NeedsCancel);

    jProgressBar1.setBounds(new Rectangle(26, 35, 244, 23));

    jLabel1.setText(Message);
    jLabel1.setBounds(new Rectangle(17, 10, 187, 20));

    jButton1.setText("ｷｬﾝｾﾙ");
    jButton1.setBounds(new Rectangle(106, 64, 74, 26));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });

    getContentPane().add(jProgressBar1, null);
    getContentPane().add(jLabel1, null);
    getContentPane().add(jButton1, null);


    //フレーム表示位置を画面中央に
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension size = getSize();
    if (size.height > dim.height)
    {
      size.height = dim.height;
    }
    if (size.width > dim.width)
    {
      size.width = dim.width;
    }
    setLocation( (dim.width - size.width)/2, (dim.height - size.height)/2);
  }

  protected void processWindowEvent(WindowEvent e)
  {
    // With cancelling off, no window event reaches super.processWindowEvent, so WindowListeners
    // are not told and the default close operation is not applied.
    if( NeedsCancel == false )
      return;

    switch (e.getID())
    {
      case WindowEvent.WINDOW_CLOSING:
        // Closing is turned into a cancel; the frame stays open and the listeners decide what
        // happens.
        tellCanceled();
        break;
      default:
        super.processWindowEvent(e);
    }
  }

  private int getValue(){
    return jProgressBar1.getValue();
  }

  private void setValue(int value){
    jProgressBar1.setValue(value);
  }

  public void showMsgDlg(String msg){
    showMsg(msg, JOptionPane.INFORMATION_MESSAGE);
  }
  public void showEndMsgDlg(){
    String msg = "処理が完了しました。";
    showMsg(msg, JOptionPane.INFORMATION_MESSAGE);
  }
  public void showUnfinishedMsgDlg(){
    String msg = "処理を中断しました。";
    showMsg(msg, JOptionPane.WARNING_MESSAGE);
  }

  public void setProcess(int []largedivision, int []smalldivision){
    LargeDivision = largedivision;
    SmallDivision = smalldivision;
    InnerState = IS_END;

    int totalLargeDivision = 0;
    int countLargeDivision = LargeDivision.length;
    RateBySD = new double[countLargeDivision];
    for(int i = 0; i < countLargeDivision; i++ ){
      // Large shares must be given in order and SmallDivision must be at least as long as
      // LargeDivision.
      RateBySD[i] = (double)LargeDivision[i] / (double)SmallDivision[i] ;
      totalLargeDivision += LargeDivision[i] ;
    }
    // Only a warning is shown; processing continues with the given shares.
    if( totalLargeDivision > 100 ){
      showMsgDlg("大きいプロセスの指定が間違っています。");
    }
  }

  private void showMsg(String msg, int messagetype){
    JOptionPane.showMessageDialog( this, msg, Title, messagetype);
  }

  public void startLargeDivision(int iDevisionNo){
    if(InnerState != IS_END){
      // Only a warning; the new step starts anyway.
      showMsgDlg("前に処理した大きなプロセスの終了が通知されていません。");
    }
    NowLargeDivision = iDevisionNo;
    NowSmallDivision = 0;
    InnerState = IS_START;
  }
  public void endLargeDivision(){
    setValue( getNowMaxDision() );
    InnerState = IS_END;
  }
  private int getNowMaxDision(){
    int nowMaxDivision = 0;
    // Sums shares through the current step inclusive. Example: shares {30,50,20} during step 1
    // give 80.
    for(int i = 0; i <= NowLargeDivision; i++ ){
      nowMaxDivision += LargeDivision[i];
    }
    return nowMaxDivision;
  }

  // need:setProcess
  public void endSmallDivision(){
    int nowValue = getValue();
    NowSmallDivision++;
    if( NowSmallDivision > SmallDivision[NowLargeDivision] ) NowSmallDivision = SmallDivision[NowLargeDivision];
    // The compound assignment truncates back to int. Example: at 30 with 2.5 per step it gives 32,
    // then 34, so fractions are lost until endLargeDivision sets the exact total.
    nowValue += RateBySD[NowLargeDivision]; //小さな区切り１つ分の増分を加える

    int nowMaxDivision = getNowMaxDision();
    // Keeps small steps from pushing past the current large step's end.
    nowValue = ( nowValue > nowMaxDivision ? nowMaxDivision : nowValue );
    setValue(nowValue);
  }

  void jButton1_actionPerformed(ActionEvent e) {
    tellCanceled();
  }

  public void addProgressListener(IProgress l) {
    ProgressListener.add(l);
  }
  public void removeProgressListener(IProgress l) {
    ProgressListener.remove(l);
  }
  protected void tellCanceled() {
    // Iterating from the end means a listener that removes itself in onCanceled does not shift the
    // ones still to be called.
    for ( int i = ProgressListener.size() - 1; i > -1; i-- )
      ( (IProgress)ProgressListener.get(i) ).onCanceled();
  }

}
