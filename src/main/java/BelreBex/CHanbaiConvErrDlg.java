/*
 * Shows conversion error entries from a Vector of CConvErrInfo in a modal dialog, as a scrolling
 * window of rows with a master type or error text and a master code. dispContents sets TopIndex
 * and refills each visible row through dispLine or dispBlankLine, then syncs the scroll bar.
 * Scroll bar moves, Up/Down at the body edge and field-group events all route back into
 * dispContents. Focus events record CurrentIndex and CurrentField, which paint uses to highlight
 * the current component. Callers construct the dialog, then call showDlg to centre, title and
 * display it.
 */
package BelreBex;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantEasy;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;

import GalbeVex.CConvErrInfo;

import CmData.CHelpTopics;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class CHanbaiConvErrDlg extends JDialog
{
    /**
     * Number of visible rows, and the loop bound for every refill.
     */
    private int MaxMeisai = 15;

    private int     CurrentIndex;
	private Object  CurrentField;

    private JComponent Compo;
    /**
     * Index in MyArray of the entry shown in row 0.
     */
    private int   TopIndex;
	public JComponent NextCompo;

	private Vector MyArray;
	private int DataType;

    //前回のマスタ種別
    private int SvMstShubetu = -1;

	JPanel contentPane;
	CFieldGroup pnlFG = new CFieldGroup();
	JScrollBar jScrollBar1 = new JScrollBar();
	CAcText txtMstType = new CAcText();
	CAcText txtMstCode = new CAcText();
	
	CAcText[] txtmsttype = new CAcText[MaxMeisai];
	CAcText[] txtmstcode = new CAcText[MaxMeisai];

	JLabel lblMstType = new JLabel();
	JLabel lblMstCode = new JLabel();
	CAcButton btnClose = new CAcButton();
	Border border1 = BorderFactory.createLineBorder(Color.gray);
	CAcButton btnHelp = new CAcButton();

	/**
	 * Exceptions from jbInit or pnlFG.setup are only printed, so the dialog is still constructed
	 * even if layout failed part way.
	 */
	public CHanbaiConvErrDlg(JFrame parent,JComponent compo,Vector array,int datatype)
	{	super(parent,true);

		Compo = compo;
		MyArray = array;
		DataType = datatype;

		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		try
		{
			jbInit();
			pnlFG.setup();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	//コンポーネント初期化
	private void jbInit() throws Exception
	{
		contentPane = (JPanel)this.getContentPane();
		contentPane.setLayout(null);
		// Goes through the overridden setSize below, so the platform height adjustment is added to
		// 401x400.
		this.setSize(new Dimension(401, 400));
		this.setResizable(false);

		pnlFG.addFgKeyListener(new KeyAdapter()
			{public void keyPressed(KeyEvent e)
				{ this_keyPressed(e); }});

		pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
		pnlFG.setBounds(new Rectangle(-1, 0, 402, 395));
		pnlFG.setLayout(null);
		txtMstType.setBounds(new Rectangle(24, 28, 245, 21));
		txtMstType.setBorder(border1);
		txtMstType.setFont(CAcConstant.FONT_CHAR);
		txtMstType.setMargin(CAcConstant.MARGIN_CHAR);
		txtMstCode.setBounds(new Rectangle(270, 28, 86, 21));
		txtMstCode.setBorder(border1);
		txtMstCode.setFont(CAcConstant.FONT_NUM);
		txtMstCode.setMargin(CAcConstant.MARGIN_CHAR);
		txtMstCode.setHorizontalAlignment(SwingConstants.RIGHT);
		jScrollBar1.setBounds(new Rectangle(357, 28, 21, 300));
		jScrollBar1.setVisibleAmount(10);
		jScrollBar1.setMinimum(0);
		// These values are provisional, because dispContents resets the value, extent and maximum
		// from the entry count.
		jScrollBar1.setMaximum(MaxMeisai-1);
		jScrollBar1.setBlockIncrement(MaxMeisai);
		jScrollBar1.addAdjustmentListener(new AdjustmentListener()
			{public void adjustmentValueChanged(AdjustmentEvent e)
				{ onScrollBarChanged(e); }});

		txtMstType.setAcEditable(false);
		txtMstCode.setAcEditable(false);
		contentPane.setBackground(CAcConstantEasy.COLOR_PNL1);
		pnlFG.setBodyInterval(20);

		txtmsttype[0] = txtMstType;
		txtmstcode[0] = txtMstCode;

		lblMstType.setBounds(new Rectangle(24, 5, 245, 21));
		lblMstType.setText("マスタ種別　/　エラー内容");
		lblMstType.setHorizontalTextPosition(SwingConstants.CENTER);
		lblMstType.setHorizontalAlignment(SwingConstants.CENTER);
		lblMstType.setBackground(Color.darkGray);
		lblMstType.setForeground(Color.white);
		lblMstType.setBorder(BorderFactory.createLineBorder(Color.black));
		lblMstType.setOpaque(true);
		lblMstType.setToolTipText("");
		lblMstCode.setBounds(new Rectangle(270, 5, 86, 21));
		lblMstCode.setText("マスタコード");
		lblMstCode.setHorizontalTextPosition(SwingConstants.CENTER);
		lblMstCode.setHorizontalAlignment(SwingConstants.CENTER);
		lblMstCode.setBackground(Color.darkGray);
		lblMstCode.setForeground(Color.white);
		lblMstCode.setBorder(BorderFactory.createLineBorder(Color.black));
		lblMstCode.setOpaque(true);
		btnClose.setText("閉じる");
		btnClose.setBounds(new Rectangle(115, 344, 86, 28));
		btnClose.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnClose.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setText("ﾍﾙﾌﾟ(F1)");
		btnHelp.setForeground(CAcConstant.COLOR_ENABLE_T);
		btnHelp.setBackground(CAcConstant.COLOR_BLUEBTN);
		btnHelp.setBounds(new Rectangle(205, 344, 86, 28));
		pnlFG.add(btnClose, null);
		pnlFG.add(btnHelp, null);
		contentPane.add(pnlFG, null);
		pnlFG.add(txtmsttype,null);
		pnlFG.add(txtmstcode,null);
		pnlFG.add(lblMstType,null);
		pnlFG.add(lblMstCode,null);
		pnlFG.add(jScrollBar1,null);

		// The field group routes Enter, focus and edge-key events here, and onEntered returns the
		// component that should take focus next.
		pnlFG.addEventListener(new CFieldGroup.IEventListener()
		{
			// 入力確定時の処理
			public JComponent onEntered(SyreLiaEvent e)
			{
				if(e.Source == btnClose) btnClose_entered(null);
				if(e.Source == btnHelp) {
					btnHelp_entered(null);
					NextCompo = btnHelp;
				}
				return NextCompo;
			}

			// テキストの入力中処理
			public void onChanged(SyreLiaEvent e){}

			// フォーカス取得
			public void onFocusGet(SyreLiaEvent e)
			{
				// CurrentIndex is the row within the visible window, not an index into MyArray.
				CurrentIndex = e.Index;
				CurrentField = e.Source;
				repaint();
			}

			// フォーカスロスト
			public void onFocusLost(SyreLiaEvent e){}

			// 確定
			public void onConfirm(SyreLiaEvent e)
			{ 
				// Cleared on confirm so that a later onEntered from a component other than Help
				// returns null.
				NextCompo = null;
			}

			// コピー
			public boolean onCopy()
			{
				return false;
			}			

			// ペースト
			public boolean onPaste()
			{
				return false;
			}			

			// カット
			public boolean onCut()
			{
				return false;
			}			

			// ボディ部端
			public boolean onBodyEnd(int keyCode, int modifers)
			{
				// Returning false tells the field group the key was consumed by scrolling.
				return onBodyEndShori(keyCode,modifers);
			}
		});
		dispContents(0);
	}

	//表示(ダミーメソッド)
	public void show()
	{
		super.show();
	}

	//メインダイアログの表示
	public void showDlg()
	{
		this.setMyLocation();
		setMyTitle(DataType);
		this.show();
		btnClose.requestFocus();
	}

	//タイトルセット
	private void setMyTitle(int type)
	{
    	String str = "";

	    // Only bits 4 to 7 select the label, e.g. datatype 0x21 & 0xF0 = 32 gives the second
	    // label, and unmatched values leave only the base title.
	    switch( type & 0xF0 )
	    {
        	case 16:
                str = "売上データ"; break;
            case 32:
                str = "入金データ"; break;
            case 64:
                str = "仕入データ"; break;
            case 128:
                str = "支払データ"; break;
            default: break;
       	}
    	this.setTitle("エラー詳細" + "  " + str);
	}

	//ボディ部端でのキー押下処理
	private boolean onBodyEndShori(int direction,int modify)
	{
		int Min = 0;
		int Max = MyArray.size();
        int Shifted = modify & KeyEvent.SHIFT_MASK;
       
	    if(direction==KeyEvent.VK_UP)
	    {
	        if(TopIndex>Min)
	        {
	            dispContents(TopIndex - 1);
	            return false;
	         }
	    }
	    else if(direction==KeyEvent.VK_DOWN)
	    {
	        // Scrolls down only while rows remain below the window, e.g. with 20 entries TopIndex
	        // can grow to at most 5 (5+15 = 20 stops it).
	        if(TopIndex+MaxMeisai<Max)
	        {
	            dispContents(TopIndex + 1);
	            return false;
	         }
	    }

	    // At either end, or for other keys, the default field-group handling proceeds.
	    return true;
	}

	//スクロールバーが動いたときの処理
	private void onScrollBarChanged(AdjustmentEvent e)
	{
	    if(e.getValue()!=TopIndex)
	    {
	    	if(CurrentIndex>=0)
	    	{
	    		// Shifts the focused row opposite to the scroll so focus stays on the same entry,
	    		// e.g. TopIndex 3 to 5 moves row 4 to row 2, clamped to 0..14.
	    		CurrentIndex = CurrentIndex - (e.getValue() - TopIndex);
	    		if(CurrentIndex<0)
	    			CurrentIndex = 0;
	    		if(CurrentIndex>=MaxMeisai-1)
	    			CurrentIndex = MaxMeisai-1;
	    	}
    		// Array focus only, since a single button has no row to move.
    		if(CurrentIndex >= 0 && CurrentField instanceof JComponent[])
    		{
    			JComponent[] compos = (JComponent[])CurrentField;
    			compos[CurrentIndex].requestFocus();
    		}
			dispContents(e.getValue());
        }
	}

	private void this_keyPressed(KeyEvent e)
	{
		if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
		{
			btnClose_entered(null);
		}
		else if(e.getKeyCode()==KeyEvent.VK_F1)
		{
			btnHelp_entered(null);
		}
		else
		{
	    	if(e.getKeyCode()==KeyEvent.VK_DOWN)
			{
				int max = MyArray.size();
				if(max<=MaxMeisai)
				{
					// When every entry fits, Down from the last filled row or beyond pins focus to
					// that row, e.g. 5 entries puts focus on row 4.
					if(CurrentIndex+TopIndex>=max-1)
					{
						txtmsttype[max-1].requestFocus();
					}
				}
			}
		}
	}

	//明細セット
	private void dispContents(int index)
	{
		// Focus is faked away and restored around the refill so that replacing the row texts does
		// not fire focus events on the field group.
		JComponent focusedCompo = pnlFG.fakeFocusLost();

		TopIndex = index;
		int max = MyArray.size();

		for(int line = 0;line <MaxMeisai;line++)
		{
			int num = TopIndex+line;
			// Rows past the end of the list and null entries both show as blank.
			if(num<max && MyArray.get(num)!=null)
			{
				//ラインセット
				dispLine(line);
			}
			else
			{
				//空ライン表示
				dispBlankLine(line);
			}
		}

		// Extent is MaxMeisai, so the thumb covers the visible window against the full entry
		// count.
		jScrollBar1.setValues(TopIndex,MaxMeisai,0,MyArray.size());

		pnlFG.fakeFocusGain(focusedCompo);
	}

	//ラインセット
	private void dispLine(int line)
	{
		int index = line + TopIndex;

		CConvErrInfo cf = (CConvErrInfo)MyArray.get(index);

		// Repeated master types in consecutive rows show only once, but row 0 always shows its
		// type so the top of each window is labelled. SvMstShubetu carries over between rows and
		// between refills.
		if(line > 0 && SvMstShubetu == cf.MstShubetu)
			txtmsttype[line].setText("");
		else
			txtmsttype[line].setText(getStrMstType(cf.MstShubetu,cf.DataType));
		// The trailing space keeps the right-aligned code off the field border.
		txtmstcode[line].setText(cf.MstCode + " ");

		SvMstShubetu = cf.MstShubetu;
	}

	//空ライン表示
	private void dispBlankLine(int line)
	{
		txtmsttype[line].setText("");
		txtmstcode[line].setText("");
	}

	//マスタ種別文字列を取得
	private String getStrMstType(int type,int datatype)
	{
		// Codes 1 to 4 name a master, 5 to 7 describe missing data, and anything else is shown as
		// unknown. The datatype argument is not used.
		switch(type)
		{
		case 1:
			return " 集計区分マスタ";
		case 2:
			return " 諸費用マスタ";
		case 3:
			return " 拠点マスタ";
		case 4:
			return " 金種マスタ";
		case 5:
			return " 伝票データに拠点情報がない";
		case 6:
			return " 右の拠点コードに対する部門が未設定";
		case 7:
			return " 共通に対する部門が未設定";
		default: 
			return " 不明";
		}
	}

	private void btnClose_entered(ActionEvent e)
	{
		this.dispose();
		return;
	}

	private void btnHelp_entered(SyreLiaEvent e)
	{
		btnHelp.requestFocus();
		// The number is the help topic id passed to CHelpTopics.
		CHelpTopics.showHelp( 10050016 );
		return;
	}

//	 現在のコンポーネント
	protected JComponent getCurrentCompo()
	{
		// A negative CurrentIndex marks a single-component field; otherwise CurrentField holds the
		// row array. Before any focus event, the Close button is reported.
		if(CurrentField != null)
		{
			if(CurrentIndex < 0)
				return (JComponent)CurrentField;
			else
				return ((JComponent[])CurrentField)[CurrentIndex];
		}
		return btnClose;
	}
	
	// 現在のコンポーネントを強調して描画
	public void paint(Graphics g)
	{
		super.paint(g);
		// Drawn after the normal paint so the highlight sits on top of the current component.
		CCommon.paintCurCompo(this,g,getCurrentCompo());
	}

	private void setMyLocation()
	{
		//　中央に表示する
		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension scsize = kit.getScreenSize();
		Dimension mysize = this.getSize();

		//自分がディスプレイより大きければ自分を縮める
		if(mysize.height > scsize.height)
			mysize.height = scsize.height;
		if(mysize.width > scsize.width)
			mysize.width = scsize.width;

		int x = (scsize.width - mysize.width) / 2;
		int y = (scsize.height - mysize.height) / 2;

		this.setLocation(x,y);
	}

	//ウインドウイベント処理
	protected void processWindowEvent(WindowEvent e)
	{
		// Closing the window disposes the dialog directly, the same as Close or Escape.
		if( e.getID() == WindowEvent.WINDOW_CLOSING )
			dispose();
		else
			super.processWindowEvent(e);
	}

	//サイズ設定
	public void setSize(Dimension dimension)
	{
		// A positive adjustment is added only to the height, and the width is kept as given.
		int adjust = CAcConstant.getAdjustSize(this);
		if(adjust > 0)
			super.setSize(new Dimension(dimension.width,dimension.height+adjust));
		else
			super.setSize(dimension);
	}
}
