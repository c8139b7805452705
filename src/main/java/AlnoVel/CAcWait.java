/*
 * Runs a task on a worker thread while a modal wait dialog blocks the calling thread. go starts
 * the thread and then shows the dialog. run calls the subclass's execute, then polls every 100 ms
 * until the dialog has been activated, and only then disposes it, which releases the caller. The
 * flag is volatile because the event thread sets it and the worker reads it.
 */
package AlnoVel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

abstract public class CAcWait extends Thread {
  private CWaitDlg waitDlg;
  private JFrame toFrontFrame = null;
  private volatile boolean candispose =false;

  public CAcWait(JFrame f,String message,String title){
  	super();
    waitDlg = new CWaitDlg(f,message,title);
  }
  public CAcWait(JDialog f,String message,String title,boolean model){
  	super();
    waitDlg = new CWaitDlg(f,message,title);
  }
	public void run(){
		try{		
			// Exceptions from the task are printed and do not keep the dialog from closing.
			execute();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// wait until the dialog has been shown before closing it
			try{
				while (true){
					if(candispose)break;
					sleep(100);
				}
			}catch(InterruptedException e){
			}
			// Reached once the flag is set, or earlier if an interrupt cuts the polling short.
			waitDlg.dispose();
		}
	}
  public void go() {
    // The thread starts before the dialog shows, because show on a modal dialog does not return
    // until dispose.
    start();
    waitDlg.show();
  }
  abstract public void execute();
  public void setFrame(JFrame frame) {
    toFrontFrame = frame;
  }

  public void SetAdditionalMessage(String str2){
	  if( waitDlg != null ){
		  waitDlg.SetAdditionalMessage( str2 );
	  }

  }

  /**
   * A fixed-size dialog laid out with absolute bounds: an etched frame, with the main message and
   * an additional message line centred one below the other.
   */
  private class CWaitDlg extends JDialog {
  	JPanel contentPane;
	JPanel panel = new JPanel();
	JLabel label;
	Component ParentFrm;
	
	JLabel label2;
	

	public void SetAdditionalMessage(String str2){
		label2.setText(str2);
	}

    CWaitDlg(JFrame f,String message,String title){
      // A null title falls back to a fixed default title.
      super(f,title==null?"しばらくお待ちください。":title,true);
      setResizable(false);
      ParentFrm = f;
      label = new JLabel(message);
		label2 = new JLabel("");

      try {
      	jbInit();
      }catch(Exception e) {
       	e.printStackTrace();
      }
    }
    CWaitDlg(JDialog f,String message,String title){
      super(f,title==null?"しばらくお待ちください。":title,true);
      setResizable(false);
      ParentFrm = f;
      label = new JLabel(message);
		label2 = new JLabel("");

      try {
      	jbInit();
      }catch(Exception e) {
       	e.printStackTrace();
      }
    }
  	void jbInit () throws Exception {
      setSize(400,200);
      setLocationRelativeTo(ParentFrm);
  	  contentPane = (JPanel) this.getContentPane();
      panel.setBorder(BorderFactory.createEtchedBorder());
      panel.setBounds(new Rectangle(11,21,370,130));
      panel.setOpaque(false);
	  label.setHorizontalAlignment(SwingConstants.CENTER);
	  label.setBounds(new Rectangle(11,75,370,25));
	  label.setForeground(Color.blue);

	  label2.setHorizontalAlignment(SwingConstants.CENTER);
	  label2.setBounds(new Rectangle(11,100,370,25));
	  label2.setForeground(Color.blue);


      contentPane.setLayout(null);
      contentPane.setBackground(CAcConstantMenu.COLOR_PNL1);
      label.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 14));
	  contentPane.add(panel, null);
	  contentPane.add(label, null);
	   	  contentPane.add(label2, null);

      addWindowListener(new WindowAdapter(){
		public void windowActivated(WindowEvent e) {
		    this_windowActivated(e);
		}
      });
    }
  	private void this_windowActivated(WindowEvent e) {
		// Activation proves the dialog is on screen, so the worker may now dispose it.
		candispose = true;
	}
	public void dispose() {
	  super.dispose();
	}
	public void show(){
	  setCursor(new Cursor(Cursor.WAIT_CURSOR));
	  super.show();
	}
	/**
	 * Close requests from the window are swallowed, so only the worker can end the dialog.
	 */
	protected void processWindowEvent(WindowEvent e){
	  if (e.getID() == WindowEvent.WINDOW_CLOSING)return;
	  super.processWindowEvent(e);
	}
  }
}
