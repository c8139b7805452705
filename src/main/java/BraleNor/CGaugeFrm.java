/*
 * Swing window that shows update progress as a status label and a bar whose filled width is
 * UpdatingVal divided by TotalVal. The caller runs the frame on its own thread so it is centered
 * and shown. It then sets the total once and calls setUpdatingVal for each step, which changes the
 * label and repaints the bar. Closing the window goes through window_closed, which subclasses can
 * override.
 */
package BraleNor;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CGaugeFrm extends JFrame implements Runnable {

	double TotalVal = 0;
	double UpdatingVal = 0;

	JPanel contentPane;
	JLabel lblFileName = new JLabel();
	JLabel pnlGauge;

	Color bar_color   = new Color(0, 64, 128);
	Color border_color = new Color( 0, 128, 128);
	//メッセージ画像表示用
    Image image = Toolkit.getDefaultToolkit().getImage("run.gif");

	//Construct the frame
	public CGaugeFrm() {

		pnlGauge = new JLabel(){
			public void paint( Graphics g ){
				super.paint( g );
	  			final int h = getHeight() - 2;
	  			final int w = getWidth() - 2;
	  			double wariai;

	  			// Fraction of entries handled. For example, 3 of 10 gives 0.3; with the 419-pixel
	  			// label w is 417, so the filled width W is 125.
	  			wariai = UpdatingVal / TotalVal;

				int W = (int)(w * wariai);

				g.setColor( bar_color );
	  			// The run.gif image is drawn at the leading edge of the filled part, so it moves
	  			// right as progress grows.
	  			g.drawImage(image, W, 10, 30, 20, this);
				g.fillRect( 1, 1, W - 1, h - 1);
			}
		};

		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try  {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	//Component initialization
	private void jbInit() throws Exception  {
		contentPane = (JPanel) getContentPane();
		// With a null layout, each child is placed only by its setBounds call below.
		contentPane.setLayout( null );
		this.setSize(new Dimension( 511, 173));
		this.setTitle( "アップデート" );

		lblFileName.setFont(new Font("DialogInput", 0, 12));
		lblFileName.setForeground(Color.darkGray );
		lblFileName.setHorizontalTextPosition(SwingConstants.LEFT);
		lblFileName.setBounds(new Rectangle(47, 36, 419, 28));
		lblFileName.setHorizontalAlignment(SwingConstants.LEADING);
		contentPane.setBackground(new Color(200, 227, 255) );

		pnlGauge.setBackground(Color.white);
		pnlGauge.setBorder(BorderFactory.createLoweredBevelBorder() );
		pnlGauge.setOpaque(true);
		pnlGauge.setBounds(new Rectangle(47, 73, 419, 23));
		pnlGauge.setLayout(null);

		contentPane.add(lblFileName, null);
		contentPane.add(pnlGauge, null);
	}

	//Overridden so we can react when the window is being closed
    protected void processWindowEvent( WindowEvent e )
    {
    	super.processWindowEvent(e);
    	// After the superclass handles the event, a close request calls window_closed. The base
    	// version disposes the frame, while an override can react in its own way.
    	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            window_closed();
        }
	}
	//--------------------------------------------------
	// イベント
	//--------------------------------------------------

	public void run()
	{
		//画面初期化
		//アップデート画面を画面の中心に持ってくる
		this.setMyLocation();
		//ウィンドウを表示
		this.show();
	}
	public void setMyLocation() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = this.getSize();
        if (frameSize.height > screenSize.height) {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) {
            frameSize.width = screenSize.width;
        }
        // Centers the frame, with its size first clamped to the screen. For a 1920x1080 screen and
        // the 511x173 frame, the corner is at (704, 453).
        this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }


	public void setTotalVal(int totalval)
	{
		this.TotalVal = totalval;
	}


	public void setUpdatingVal(int updatingval, String filename, int status)
	{
		this.UpdatingVal = updatingval;

		// Status 0 means starting, 1 downloading and 2 finished. Other values keep the label text
		// but still repaint the bar.
		switch (status) {
		case 0:
			lblFileName.setText("ダウンロードを開始します。");
			break;

		case 1:
  			// With a null name the label keeps its previous text, so entries that need no download
  			// leave the last file name shown.
  			if (filename != null) {
  				lblFileName.setText(filename + " をダウンロードしています。");
  			}
			break;

		case 2:
			lblFileName.setText("ダウンロードが完了しました。");
			break;
		}
		pnlGauge.repaint();
	}

	public void window_closed()
	{
		dispose();
	}
}
