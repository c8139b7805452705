/*
 * A modal keypad calculator for editing a number. The caller builds it with a starting value and
 * an anchor component, then calls ShowDlg, which places the dialog by the component, blocks while
 * it is shown, and returns the result as a long. Clicks that reach onEnteredShori and keys that
 * reach this_keyPressed both call the same handlers. Digits, sign and decimal point go through
 * putNumbers, and operators go through setstrCal and doCalucrate. These share dispNum (the text
 * shown), calNum (the running value) and strCal (the pending operator), with four flags deciding
 * whether input continues or restarts. Escape or closing the window restores the starting value,
 * and "=" confirms.
 */
package ValmeTor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcText;
import AlnoVel.CCommon;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupSub;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

public class CKeyPadDlg extends JDialog {

  JPanel contentPane;
  CFieldGroup pnlFG = new CFieldGroup();
  CFieldGroupSub pnlFGSub = new CFieldGroupSub();
  CAcText txtResult = new CAcText();
  /**
   * The pattern has no grouping and keeps at most four fractional digits, dropping trailing zeros:
   * 2.50 shows "2.5" and 1/3 shows "0.3333".
   */
  private DecimalFormat DFormat = new DecimalFormat("###0.####");
  /**
   * The index of each button is the digit it enters, because the loop below labels btnNo[i] with i
   * and onEnteredShori passes i to putNumbers.
   */
  CAcButton[] btnNo = {new CAcButton(), new CAcButton(), new CAcButton(),
              new CAcButton(), new CAcButton(), new CAcButton(),
              new CAcButton(), new CAcButton(), new CAcButton(),
              new CAcButton()};
  CAcButton btnClear = new CAcButton();
  CAcButton btnEnter = new CAcButton();
  CAcButton btnPlsMins = new CAcButton();
  CAcButton btnDivide = new CAcButton();
  CAcButton btnMultiply = new CAcButton();
  CAcButton btnSubtract = new CAcButton();
  CAcButton btnAdd = new CAcButton();
  CAcButton btnDecimal = new CAcButton();
  CAcButton btnPercent = new CAcButton();

  /**
   * Value restored into calNum by Torikeshi when the user cancels.
   */
  private double orgNumber = 0;
  /**
   * Text shown in txtResult; "E" marks an error and makes getdispNum return Double.MAX_VALUE.
   */
  private String dispNum = "";
  private double calNum = 0;
  /**
   * Pending operator: "", "/", "*", "-", "+", or "ENTER" after "=" is pressed; "%" is never stored
   * here.
   */
  private String strCal = "";
  /**
   * Becomes true once an operator is pressed, so a later operator or "=" applies strCal to calNum
   * instead of just loading calNum.
   */
  private boolean readytoCal = false;
  /**
   * When true, the next digit replaces the display instead of appending to it.
   */
  private boolean nextVal = true;
  /**
   * False right after "=" computes: the next digit then wipes all state, and the next "=" closes
   * the dialog.
   */
  private boolean firstEnter = true;
  /**
   * True right after an operator other than "%", so a second operator only replaces strCal: "+"
   * then "-" subtracts.
   */
  private boolean justputKigo = false;
  private JComponent Compo;

  /**
   * The starting value is shown at once but calNum stays 0 until an operator or "=" loads it. If
   * jbInit throws, the exception is printed and the dialog is still created.
   */
  public CKeyPadDlg(JFrame frame, long argInit, JComponent compo) {
    super(frame, true);
    dispNum = String.valueOf(argInit);
    orgNumber = argInit;
    Compo=compo;
	// Without this mask processWindowEvent would not receive WINDOW_CLOSING, and closing the
	// window would not run Torikeshi.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setTitle("\uFF77\uFF70\uFF8A\uFF9F\uFF6F\uFF84\uFF9E");
    this.setSize(new Dimension(292, 300));
    this.setResizable(false);

	pnlFG.addFgKeyListener(
      new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
        }
      });

    contentPane = (JPanel)this.getContentPane();
    contentPane.setBackground(new Color(164, 190, 240));
    contentPane.setLayout(null);
    pnlFG.setBackground(new Color(164, 190, 240));
    pnlFG.setBounds(new Rectangle(0, 0, 292, 300));
    pnlFG.setLayout(null);
    pnlFGSub.setBackground(new Color(184, 205, 243));
    pnlFGSub.setBounds(new Rectangle(6, 44, 278, 225));
    pnlFGSub.setLayout(null);
    // The layout is null, so these absolute bounds form the grid: 7-8-9 on the top row, then 4-5-6
    // and 1-2-3, with 0 at the bottom left.
    btnNo[0].setBounds(new Rectangle(8, 135, 64, 40));
    btnNo[1].setBounds(new Rectangle(8, 93, 64, 40));
    btnNo[2].setBounds(new Rectangle(74, 93, 64, 40));
    btnNo[3].setBounds(new Rectangle(140, 93, 64, 40));
    btnNo[4].setBounds(new Rectangle(8, 52, 64, 40));
    btnNo[5].setBounds(new Rectangle(74, 52, 64, 40));
    btnNo[6].setBounds(new Rectangle(140, 52, 64, 40));
    btnNo[7].setBounds(new Rectangle(8, 10, 64, 40));
    btnNo[8].setBounds(new Rectangle(74, 10, 64, 40));
    btnNo[9].setBounds(new Rectangle(140, 10, 64, 40));
    Color BGCol =new Color(238, 243, 253);
    Font BTNFont=new Font("Dialog",1,16);
    Border BTNBorder=BorderFactory.createBevelBorder(0,Color.white,Color.white,new Color(166, 170, 177),new Color(116, 118, 123));
    for(int i=0; i<10; i++)
    {
      btnNo[i].setBackground(BGCol);
      btnNo[i].setFont(BTNFont);
      btnNo[i].setBorder(BTNBorder);
      btnNo[i].setText(String.valueOf(i).trim());
    }
    txtResult.setBounds(new Rectangle(13, 7, 173, 32));
    txtResult.setFont(new Font("SansSerif", Font.BOLD, 16));
    txtResult.setEditable(false);
    txtResult.setHorizontalAlignment(SwingConstants.RIGHT);
    txtResult.setBackground(Color.white);
    btnClear.setText("CE/C");
    btnClear.setBounds(new Rectangle(206, 10, 64, 40));
    btnClear.setBackground(new Color(238, 243, 253));
    btnClear.setFont(new Font("Dialog",1,16));
    btnClear.setBorder(BTNBorder);
    btnEnter.setText("=");
    btnEnter.setBounds(new Rectangle(140, 179, 129, 40));
    btnEnter.setBackground(new Color(238, 243, 253));
    btnEnter.setBorder(BTNBorder);
    btnEnter.setFont(new Font("Dialog",1,24));
    btnPlsMins.setText("+/-");
    btnPlsMins.setBounds(new Rectangle(8, 179, 64, 40));
    btnPlsMins.setBorder(BTNBorder);
    btnPlsMins.setToolTipText("");
    btnPlsMins.setBackground(new Color(238, 243, 253));
    btnPlsMins.setFont(new Font("Dialog",1,20));
    btnDivide.setBounds(new Rectangle(206, 52, 64, 40));
    btnDivide.setText("\u00F7");
    btnDivide.setBorder(BTNBorder);
    btnDivide.setFont(new Font("Dialog",1,20));
    btnDivide.setBackground(new Color(238, 243, 253));
    btnMultiply.setBounds(new Rectangle(206, 94, 64, 40));
    btnMultiply.setText("\u00D7");
    btnMultiply.setBorder(BTNBorder);
    btnMultiply.setFont(new Font("Dialog",1,20));
    btnMultiply.setBackground(new Color(238, 243, 253));
    btnSubtract.setBounds(new Rectangle(206, 136, 64, 40));
    btnSubtract.setText("-");
    btnSubtract.setBorder(BTNBorder);
    btnSubtract.setFont(new Font("Dialog",1,20));
    btnSubtract.setBackground(new Color(238, 243, 253));
    btnAdd.setBounds(new Rectangle(140, 136, 64, 40));
    btnAdd.setBackground(new Color(238, 243, 253));
    btnAdd.setFont(new Font("Dialog",1,20));
    btnAdd.setBorder(BTNBorder);
    btnAdd.setText("+");
    btnDecimal.setBounds(new Rectangle(74, 136, 64, 40));
    btnDecimal.setText(".");
    btnDecimal.setBorder(BTNBorder);
    btnDecimal.setFont(new Font("Dialog",1,20));
    btnDecimal.setBackground(new Color(238, 243, 253));
    btnPercent.setBounds(new Rectangle(74, 179, 64, 40));
    btnPercent.setBackground(new Color(238, 243, 253));
    btnPercent.setFont(new Font("Dialog",1,16));
    btnPercent.setBorder(BTNBorder);
    btnPercent.setText("%");

    btnPlsMins.setFocusable(false);
    btnClear.setFocusable(false);
    btnEnter.setFocusable(false);
    btnDivide.setFocusable(false);
    btnMultiply.setFocusable(false);
    btnSubtract.setFocusable(false);
    btnAdd.setFocusable(false);
    btnDecimal.setFocusable(false);
    btnPercent.setFocusable(false);


    contentPane.add(pnlFG, null);
	pnlFG.add(pnlFGSub,null);
	pnlFG.add(txtResult,null);

 	for(int i=0; i<10; i++)
    {
    	pnlFGSub.add(btnNo[i],null);
        btnNo[i].setFocusable(false);
    }

    pnlFGSub.add(btnPlsMins,null);
    pnlFGSub.add(btnClear,null);
    pnlFGSub.add(btnEnter,null);
    pnlFGSub.add(btnDivide,null);
    pnlFGSub.add(btnMultiply,null);
    pnlFGSub.add(btnSubtract,null);
    pnlFGSub.add(btnAdd,null);
    pnlFGSub.add(btnDecimal,null);
    pnlFGSub.add(btnPercent,null);

	pnlFG.addEventListener(new CFieldGroup.IEventListener() {
	    public JComponent onEntered(SyreLiaEvent ev) {return onEnteredShori(ev);}
	    public void onFocusGet(SyreLiaEvent ev) {}
	    public void onFocusLost(SyreLiaEvent ev) {}
	    public void onChanged(SyreLiaEvent ev) {}
	    public boolean onBodyEnd(int keyCode, int modifiers) {return true;}
	    public void onConfirm(SyreLiaEvent ev) {}
	    public boolean onCopy() {return false;}
	    public boolean onPaste() {return false;}
	    public boolean onCut() {return false;}
	});

    // Shows the starting value, for example "5" for argInit 5. The first digit typed replaces it
    // because nextVal starts true.
    setDispNum(dispNum);
  }

  public long ShowDlg(){
  		setMyLocation();
    this.show();
    // The result is cast toward zero, so a result of 12.7 returns 12 and -2.7 returns -2.
    return (long)getkakuteiNumber();
  }
  /**
   * Passes the event source to its handler and returns btnEnter whatever the source was.
   */
  private JComponent onEnteredShori(SyreLiaEvent ev){

    if(ev.Source==btnClear){
     	btnClear_actionPerformed(null);
    }else if(ev.Source==btnEnter){
      	btnEnter_actionPerformed(null);
    }else if(ev.Source==btnPlsMins){
      	btnPlsMins_actionPerformed(null);
    }else if(ev.Source==btnDivide){
      	btnDivide_actionPerformed(null);
    }else if(ev.Source==btnMultiply){
      	btnMultiply_actionPerformed(null);
    }else if(ev.Source==btnSubtract){
      	btnSubtract_actionPerformed(null);
    }else if(ev.Source==btnAdd){
      	btnAdd_actionPerformed(null);
    }else if(ev.Source==btnDecimal){
      	btnDecimal_actionPerformed(null);
    }else if(ev.Source==btnPercent){
      	btnPercent_actionPerformed(null);
    }else{
    	for(int i=0;i < btnNo.length;i++){
    		if(ev.Source==btnNo[i]){
   			  btnNo_entered(i);
   			  break;
    		}
    	}
    }
    return btnEnter;
  }

  private void btnNo_entered(int argIndex) {
    this.putNumbers(argIndex, false);
  }
  private void btnClear_actionPerformed(ActionEvent e) {
    clearVals(false);
  }
  /**
   * A partial clear (isAll false) acts as CE/C. A nonzero display is only reset to "0", while a
   * zero display or an error also resets calNum, strCal and the flags. Pressing the key twice
   * therefore clears everything.
   */
  private void clearVals(boolean isAll) {
    if(isAll){
      this.setDispNum("0");
      this.calNum = 0;
      this.strCal = "";
      this.readytoCal = false;
      this.nextVal = false;
    }else{
	  // An error display ("E") can only be left through this full reset, because putNumbers and
	  // doCalucrate return at once while it shows.
	  if(getdispNum() == Double.MAX_VALUE){
	      this.setDispNum("0");
	      this.calNum = 0;
        this.strCal = "";
        this.readytoCal = false;
        this.nextVal = false;
	  }
	  else if(getdispNum() != 0){
        this.setDispNum("0");
	  }else{
        this.setDispNum("0");
        this.calNum = 0;
        this.strCal = "";
        this.readytoCal = false;
        this.nextVal = false;
	  }
    }
  }

  private void setDispNum(String argNum) {
    this.dispNum = argNum;
    // Division by zero gives infinity, which DecimalFormat writes as "∞". It is shown as "E" so
    // that getdispNum can spot it.
    if(this.dispNum.trim().equals("∞") || this.dispNum.trim().equals("-∞")) {
      this.dispNum = "E";
    }
    this.txtResult.setText(this.dispNum);
  }

  private void btnPlsMins_actionPerformed(ActionEvent e) {
    // -1 marks a sign toggle for putNumbers and never adds a digit.
    this.putNumbers(-1L, false);
  }
  private void btnDivide_actionPerformed(ActionEvent e) {
    this.setstrCal("/");
  }

  private void btnMultiply_actionPerformed(ActionEvent e) {
    this.setstrCal("*");
  }

  private void btnSubtract_actionPerformed(ActionEvent e) {
    this.setstrCal("-");
  }

  private void btnAdd_actionPerformed(ActionEvent e) {
    this.setstrCal("+");
  }

  private void btnDecimal_actionPerformed(ActionEvent e) {
    // 0 with the decimal flag adds only "."; the 0 itself is not appended, but it still counts
    // against the 16-character limit.
    this.putNumbers(0L, true);
  }

  private void btnPercent_actionPerformed(ActionEvent e) {
    this.setstrCal("%");
  }

  private void setstrCal(String argCal) {
    firstEnter = true;
    nextVal = true;
    this.doCalucrate(argCal);
    // "%" leaves justputKigo false, so an operator pressed after it still computes instead of only
    // replacing strCal.
    if(argCal.trim().equals("%")) {
      justputKigo = false;
    }else{
      justputKigo = true;
    }
    readytoCal = true;
  }

  private double getdispNum() {
    if(dispNum.trim().equals(""))
      return 0;
    else if(dispNum.trim().equals("E"))
      return Double.MAX_VALUE;
    else
      return Double.parseDouble(dispNum);
  }

  /**
   * Applies the pending strCal to calNum and the display, then stores argCal as the new pending
   * operator. "ENTER" is handled here like any other operator.
   */
  private void doCalucrate(String argCal) {
    if(getdispNum() == Double.MAX_VALUE)
      return;
    // Repeated operator press: the last one wins and nothing is computed.
    if(justputKigo){
      strCal = argCal;
      return;
    }
    if(this.readytoCal) {
      // "%" rewrites only the display and leaves strCal pending. With "+" pending, calNum 200 and
      // display 10, it shows 200*0.10=20, and "=" then gives 220. With "*" pending it shows 0.1,
      // and "=" gives 200*0.1=20.
      if(argCal.equals("%")) {
        double tmpVal = 0;
		if(strCal.equals("/") || strCal.equals("*")){
	        tmpVal = getdispNum() / 100;

		}else if(strCal.equals("-") || strCal.equals("+")){
		  tmpVal = this.calNum * (getdispNum() / 100);
		}else{
	        tmpVal = getdispNum() / 100;
		}
        setDispNum(DFormat.format(tmpVal));
      }
      else if(strCal.equals("") || strCal.equals("ENTER")){
        calNum = getdispNum();
      }else{
        if(strCal.equals("/"))
          calNum = calNum / getdispNum();

        else if(strCal.equals("*"))
          calNum = calNum * getdispNum();

        else if(strCal.equals("-"))
          calNum = calNum - getdispNum();

        else if(strCal.equals("+"))
          calNum = calNum + getdispNum();

        setDispNum(DFormat.format(calNum));
        // keep the value as rounded for display
        calNum = getdispNum();
      }

    }else{
      // No operator has been pressed yet, so "%" turns the display itself into a fraction: 50
      // becomes 0.5.
      if(argCal.equals("%")){
        calNum = getdispNum() / 100;
        setDispNum(DFormat.format(calNum));
      }else
        calNum = getdispNum();
   	}
    // "%" is excluded so that the operator pending before it stays in strCal.
    if(!argCal.equals("%"))
      strCal = argCal;
  }

  /**
   * Takes a digit 0-9, -1 to flip the sign, or 0 with argisDecimal set to add a decimal point.
   */
  public void putNumbers(long argNumber, boolean argisDecimal) {
    if(getdispNum() == Double.MAX_VALUE) return;
    if(!nextVal){
      if(argNumber > -1L){
        // The 16-character limit applies only while extending the current entry and includes any
        // sign and point; a sign toggle bypasses it.
        if(dispNum.length() >= 16) return;
      }
    }
    // The sign flips in the text with no flag change, so "12" becomes "-12" and "0" becomes "-0".
    if(argNumber < 0L){
        if(!dispNum.trim().equals("")){
          if(dispNum.charAt(0) == '-')
            dispNum = dispNum.substring(1, dispNum.length());
          else{
            dispNum = "-" + dispNum;
      	  }
          setDispNum(dispNum);
          return;
        }
    }
    // Typing after "=" computed a result starts a new calculation from scratch.
    if(!this.firstEnter) {
      clearVals(true);
    }

    // Begins a fresh entry after an operator or at start-up. The firstEnter reset here is undone
    // on the next line.
    if(nextVal){
      setDispNum("0");
      nextVal = false;
      this.firstEnter = false;
    }
    firstEnter = true;
    justputKigo = false;
    if(!argisDecimal){
      // A bare "0" is dropped so that typing 7 gives "7", not "07".
      String tmpDisp = dispNum.trim().equals("0") ? "" : dispNum;
      if(argNumber >= 0L)
        tmpDisp = tmpDisp + String.valueOf(argNumber);
      setDispNum(tmpDisp);
    }
    else{
      // A second point is ignored; after a reset the display "0" becomes "0.".
      if(dispNum.indexOf(".") < 0)
        setDispNum(dispNum + ".");

    }
  }

  /**
   * Trace for 3 + 4: the first "=" computes 7 and leaves the dialog open because strCal was "+",
   * and the second "=" closes it with 7. If no operator is pending, one "=" computes and closes.
   */
  private void btnEnter_actionPerformed(ActionEvent e) {
    if(this.firstEnter) {
      String tmptStr = this.strCal;
  	  doCalucrate("ENTER");
      this.firstEnter = false;
      if(tmptStr.equals(""))
        Kakutei();
    } else {
      // An error display blocks closing with "="; only clearing or cancelling gets out.
      if(getdispNum() != Double.MAX_VALUE) Kakutei();

    }
  }
  /**
   * Casting a value beyond the long range saturates to Long.MAX_VALUE or Long.MIN_VALUE, so such
   * results return 0. For example, 1e20 casts to Long.MAX_VALUE and 0 is returned.
   */
  private double getkakuteiNumber(){
	long lngTmp= (long) calNum;
    if(lngTmp == Long.MAX_VALUE || lngTmp == Long.MIN_VALUE)
      return 0;
    else {
      return calNum;
    }
  }
  private void Kakutei()
  {
    dispose();
  }

  /**
   * Cancel path: the returned value becomes the starting value again, whatever was typed.
   */
  private void Torikeshi()
  {
  	calNum = orgNumber;
    dispose();
  }

  private void this_keyPressed(KeyEvent e)
  {
  	// Escape returns early, so it never reaches the character switch below.
  	if(e.getKeyCode()==KeyEvent.VK_ESCAPE){
  		Torikeshi();
  		return;
  	}
    if(e.getKeyCode()== KeyEvent.VK_ENTER){
      btnEnter_actionPerformed(null);
	}
	else if(e.getKeyCode()== KeyEvent.VK_DELETE){
      btnClear_actionPerformed(null);
	}
	else if(e.getKeyCode()== KeyEvent.VK_F9){
	    btnPlsMins_actionPerformed(null);
	}
	// Enter, Delete and F9 handled above carry no matching character, so the switch does not act a
	// second time for them.
	char key_c = e.getKeyChar();
	switch(key_c){
	  case '%' :
	    btnPercent_actionPerformed(null);
	    break;

	  case '+' :
	    this.btnAdd_actionPerformed(null);
	    break;

	  case '-' :
	    this.btnSubtract_actionPerformed(null);
	    break;

	  case '*' :
	    this.btnMultiply_actionPerformed(null);
	    break;

	  case '/' :
	    this.btnDivide_actionPerformed(null);
	    break;

	  case '=' :
	    this.btnEnter_actionPerformed(null);
	    break;

	  case '.' :
	  case ',' :
	    this.btnDecimal_actionPerformed(null);
	    break;

	  case '0' :
	  case '1' :
	  case '2' :
	  case '3' :
	  case '4' :
	  case '5' :
	  case '6' :
	  case '7' :
	  case '8' :
	  case '9' :
	    // Subtracting 0x30 turns the character code into its digit: '7' (0x37) gives 7.
	    putNumbers( (key_c - 0x30), false);
	    break;
	}
  }
	protected void processWindowEvent(WindowEvent e) {
	    super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			Torikeshi();
		}
	}
	//位置調整
	private void setMyLocation(){
		// The dialog starts just below the anchor component, with their left edges aligned.
		Point p = CCommon.getContainerPos(Compo);
		p.y=p.y+Compo.getHeight();
		Dimension d =this.getSize();
		Dimension sd= Toolkit.getDefaultToolkit().getScreenSize();
		// On overflow the right edges are aligned instead. With the component at x 1800, 100 wide,
		// on a 1920-wide screen, 1800+292>1920 gives x = 1800-292+100 = 1608.
		if(p.x+(int)d.getWidth()>sd.getWidth()){
			p.x=p.x-(int)d.getWidth()+Compo.getWidth();
		}
		// If the dialog would run off the bottom, it moves to sit directly above the component:
		// the component's top minus the dialog height.
		if(p.y+(int)d.getHeight()>sd.getHeight()){
			p.y=p.y-(int)d.getHeight()-Compo.getHeight();
		}
    	setLocation(p.x,p.y);
	}
	/**
	 * サイズ変更
	 */
	public void setSize(Dimension d){
		// Any positive value from getAdjustSize is added to the requested height only; the width
		// is kept as given.
		int i_width =CAcConstant.getAdjustSize(this);
		if(i_width>0){
			super.setSize(new Dimension(d.width,d.height+i_width));
		}else{
			super.setSize(d);
		}
	}

}
