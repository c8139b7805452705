package JaldeLor;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcConstantMst;
import AlnoVel.CAcRefText;
import AlnoVel.CAcText;
import AlnoVel.CFieldGroup;
import AlnoVel.CFieldGroupEntry;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CMsgBox;

import AcData.CAcDataConstant;
import AcData.CEtaxItems;
import AcData.CEtaxItemsHelper;
import AcData.CKessanItem;
import AcData.CKessanItemArray;
import AcData.MstRec.CAcNendo;
import CmData.CRefArray;
import CmData.CRefRec;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class CMstKessanFrm extends CJaldeLorFrm {

	/** 決算書項目の配列 */
	CKessanItemArray MyArrayMgr;
    CKessanMstArray KessanMstArray;

    /** Eタックス項目マスタ */
    CEtaxItems EtaxItems;
    CKessanItem GokeiRec;

	JPanel contentPane;
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CAcCombo cmbNendo = new CAcCombo();
	CAcCombo cmbOoMidashi = new CAcCombo();

	JLabel lblEtaxVersion = new JLabel();

	JLabel lblMeisho = new JLabel();
	CAcText[] txtmeisho = new CAcText[MaxMeisai];
	CAcText txtMeisho = new CAcText(2);
	CAcText txtGokeiMeisho = new CAcText(2);
	CAcRefText refHeadShoshiki = new CAcRefText();
	CAcRefText refGokeiShoshiki = new CAcRefText();
	CRefArray shoshikiRefArray = null;
	CAcButton btnDown = new CAcButton();
	CAcButton btnUp = new CAcButton();
	CAcButton btnDelete = new CAcButton();

	/**
	 * Closing is routed through the F12 handler, and the event is not passed to super, so the
	 * default close action does not run.
	 */
	protected void processWindowEvent(WindowEvent e){
		if(e.getID() == WindowEvent.WINDOW_CLOSING){
			btnF12_actionPerformed(null);
		}else{
			super.processWindowEvent(e);
		}
	}

	/** ヘルプコンテキストID */
    protected long getMyHelpTopic(){
    	return 10010207L;
    }

	/** ワイドサイズで表示する */
	protected boolean isWidesize() {
		return true;
	}

	/** Eタックス項目の自動関連付け */
	private void btnAutoRelating_entered(SyreLiaEvent e) {
		// Automatic linking to every item runs only when ReadEtaxVer is 2. Otherwise only the
		// totals record, if one exists, is linked.
		if(MyArrayMgr.ReadEtaxVer == 2){
			CMsgBox.setOptionLiteral("未設定のみ");
			// A result of 2 aborts, 1 relinks every item, and any other result fills only items
			// whose EtaxID is still 0 or below.
			int value = CMsgBox.show(this, 287, "", CMsgBox.OKCANCEL | CMsgBox.BTN_OPTION);

			if(value == 2) return;

			boolean isAllWrite = false;
			if(value == 1) isAllWrite = true;

			CAcOoMidashiComboModel.Item selectedRec = (CAcOoMidashiComboModel.Item)cmbOoMidashi.getSelectedItem();
			// All candidates are searched under the E-tax record for the heading selected in
			// cmbOoMidashi, so a heading must be selected.
			CEtaxItems.CEtaxItemRec etaxMidashiRec = EtaxItems.getEtaxRecForKessansho(selectedRec.m_item.SystemCD, MyArrayMgr.ReadEtaxVer);

			int size = KessanMstArray.size();
			for(int i=0; i < size; i++){
				CKessanItem item = (CKessanItem)KessanMstArray.get(i);

				// 未設定のみの場合は、EtaxID が未設定の項目だけを関連付ける
				if(isAllWrite || item.EtaxID <= 0){
					CEtaxItems.CEtaxItemRec[] etaxItems = ((CEtaxItemsHelper)(Object)EtaxItems).getPreferEtaxItems(etaxMidashiRec.getEtaxID(), item.Text, MyArrayMgr.ReadEtaxVer);

					// 合計
					boolean isGokei = (item.Type == 0 && item.getLevel() > 0);
					// 見出し
					boolean isMidashi = (item.Type == 0 && item.getLevel() == 0);
					// 合計・見出し・参照他は関連付けない
					if(!isGokei && !isMidashi && item.SanshoType != 2){
						if((etaxItems != null) && (etaxItems.length > 0)){
							// 名称が一致する候補があればそれを、無ければ先頭を採用
							int maxIndex = 0;
							for(int j=0; j < etaxItems.length; j++){
								if(etaxItems[j].getEtaxName().equals(item.Text)) maxIndex = j;
							}

							item.EtaxID = etaxItems[maxIndex].getEtaxID();
							item.EtaxItemRec = etaxItems[maxIndex];
						}else{
							// With no candidate the existing link is cleared, even in
							// overwrite-all mode, so a rerun can remove links set earlier.
							item.EtaxID = 0;
							item.EtaxItemRec = null;
						}
					}
				}
			}

			// Redraws from the current top row so the new links become visible without scrolling.
			dispContents(TopIndex[Bodysu]);

		}else if(GokeiRec != null){
			setPreferEtaxID(MyArrayMgr.indexOf(GokeiRec), 33590);
			dispContents(TopIndex[Bodysu]);
		}
	}

	/** 電子申告バージョン表示欄にテキストを設定 */
	private void setTextEtaxVersion() {
		CAcNendo nendo = (CAcNendo)cmbNendo.getSelectedItem();
		// The label depends on both the selected fiscal year's e-filing setting and the version
		// that was read.
		lblEtaxVersion.setText(CAcDataConstant.getEtaxName(nendo.HoujinDenshiShinkoku, MyArrayMgr.ReadEtaxVer));
	}

	/** 見出し編集ダイアログ */
	public static class CMidashiHenkoDlg extends JDialog {
		private static final long serialVersionUID = 1L;

        JPanel contentPane;
		CFieldGroup pnlFG = new CFieldGroup();
        CFieldGroupSub pnlFGSub = new CFieldGroupSub();

        /**
         * Upper limit on the rows shown; every per-row array is sized by it.
         */
        final int MaxMeisai = 10;

		CAcButton btnOK = new CAcButton();
		CAcButton btnCancel = new CAcButton();

	    CAcButton btnAdd = new CAcButton();
	    CAcButton btnDelete = new CAcButton();
	    CAcButton btnUp = new CAcButton();
	    CAcButton btnDown = new CAcButton();

		JLabel lblMeisho = new JLabel();
		CAcText txtMeisho = new CAcText(2);
		CAcText[] txtmeisho = new CAcText[MaxMeisai];

		JLabel lblGokeiMeisho = new JLabel();
		CAcText txtGokeiMeisho = new CAcText(2);
		CAcText[] txtgokeimeisho = new CAcText[MaxMeisai];

		JLabel lblHeadShoshiki = new JLabel();
		CAcRefText[] refheadshoshiki = new CAcRefText[MaxMeisai];
		CAcRefText refHeadShoshiki = new CAcRefText();
		JLabel lblGokeiShoshiki = new JLabel();
		CAcRefText[] refgokeishoshiki = new CAcRefText[MaxMeisai];
		CAcRefText refGokeiShoshiki = new CAcRefText();
    	CRefArray shoshikiRefArray = null;

		JLabel lblSeizou = new JLabel();
		CAcCheckBox chkSeizou = new CAcCheckBox();
		CAcCheckBox[] chkseizou = new CAcCheckBox[MaxMeisai];

		JLabel lblHead = new JLabel();
		JLabel lblGokei = new JLabel();

		private Object CurrentField;

		private int CurrentIndex;
		private int lastMeisaiIndex;
		private boolean IsModified = false;
		private JComponent Compo;

		private byte ShoriType;
		public final static byte ShoriType_OK = 1;
		public final static byte ShoriType_CANCEL = 2;

		CKessanItemArray.CShoshikiArray ShoshikiArray;

		private CKessanItemArray.CKessanSystemCDItems m_systemItmes;
		public CKessanItemArray.CKessanSystemCDItems getSystemItems(){
			return m_systemItmes;
		}


		/**
		 * Layout errors are only printed, so the dialog is still built even if jbInit fails part
		 * way.
		 */
		public CMidashiHenkoDlg(JFrame frame, JComponent compo, CKessanItemArray.CShoshikiArray shoshikiArray) {
			super(frame, true);
			Compo = compo;
			ShoshikiArray = shoshikiArray;

			// Lets window events reach processWindowEvent even without a registered listener.
			enableEvents(AWTEvent.WINDOW_EVENT_MASK);
			try {
				jbInit();
				pnlFG.setup();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		private void jbInit() throws Exception  {
			contentPane = (JPanel) this.getContentPane();
			contentPane.setLayout(null);
        	this.setSize(new Dimension(824, 333 + 40));
    		this.setTitle("分類編集");
	        this.setResizable(false);

	        pnlFG.setBounds(new Rectangle(0, 0, 824, 369));
	        pnlFG.setBackground(CAcConstant.COLOR_PNL_USU);
	        pnlFG.setLayout(null);
            pnlFG.addFgKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    this_keyPressed(e);
                }
            });


	        pnlFGSub.setBorder(BorderFactory.createEtchedBorder());
	        pnlFGSub.setOpaque(true);
	        pnlFGSub.setBackground(CAcConstant.COLOR_PNL_MID);
	        pnlFGSub.setBounds(new Rectangle(10, 10, 798, 293));
	        pnlFGSub.setLayout(null);


	        btnOK.setText("OK (F8)");
	        btnOK.setBounds(new Rectangle(577, 313, 100, 25));
            btnOK.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnOK.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnCancel.setText("ｷｬﾝｾﾙ (F7)");
	        btnCancel.setBounds(new Rectangle(697, 313, 100, 25));
            btnCancel.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnCancel.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnAdd.setText("追加 (F2)");
            btnAdd.setBounds(new Rectangle(702, 168, 90, 25));
            btnAdd.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnAdd.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnDelete.setText("削除 (F3)");
            btnDelete.setBounds(new Rectangle(702, 198, 90, 25));
            btnDelete.setBackground(CAcConstant.COLOR_BLUEBTN);
            btnDelete.setForeground(CAcConstant.COLOR_ENABLE_T);

            btnUp.setText("↑移動");
            btnUp.setBounds(new Rectangle(702, 228, 90, 25));
            btnUp.setMargin(new Insets(2,0,2,0));
            btnUp.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnUp.setBackground(CAcConstantMst.COLOR_IDO_2);

            btnDown.setText("↓移動");
            btnDown.setBounds(new Rectangle(702, 258, 90, 25));
            btnDown.setMargin(new Insets(2,0,2,0));
            btnDown.setForeground(CAcConstant.COLOR_ENABLE_T);
            btnDown.setBackground(CAcConstantMst.COLOR_IDO_2);

            // Only slot 0 of each per-row array gets a named field here. dispContents and
            // lineControl touch all MaxMeisai slots, so every slot must be filled before they run.
            txtmeisho[0] = txtMeisho;
            txtgokeimeisho[0] = txtGokeiMeisho;
            refheadshoshiki[0] = refHeadShoshiki;
            refgokeishoshiki[0] = refGokeiShoshiki;
            chkseizou[0] = chkSeizou;



			lblHead.setText("見   出");
			lblHead.setBounds(6, 6, 300, 21);
			lblHead.setFont(CAcConstant.FONT_BODYLITERAL);
			lblHead.setHorizontalAlignment(SwingConstants.CENTER);
			lblHead.setBackground(new Color(255, 214, 175));
			lblHead.setForeground(new Color(0,0,64));
			lblHead.setBorder(BorderFactory.createEtchedBorder());
			lblHead.setOpaque(true);

			lblMeisho.setText("名称");
			lblMeisho.setBounds(6, 27, 233, 21);
			lblMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
			lblMeisho.setHorizontalAlignment(SwingConstants.CENTER);
			lblMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblMeisho.setForeground(Color.white);
			lblMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
			lblMeisho.setOpaque(true);

			txtMeisho.setMargin(CAcConstant.MARGIN_CHAR);
			txtMeisho.setFont(CAcConstant.FONT_CHAR);
			txtMeisho.setHorizontalAlignment(SwingConstants.LEFT);
			txtMeisho.setBounds(6, 48, 233, 20);
			txtMeisho.setMaxLen(58);

			lblHeadShoshiki.setText("書式");
			lblHeadShoshiki.setBounds(239, 27, 67, 21);
			lblHeadShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
			lblHeadShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
			lblHeadShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblHeadShoshiki.setForeground(Color.white);
			lblHeadShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
			lblHeadShoshiki.setOpaque(true);

			refHeadShoshiki.setBounds(239, 48, 67, 20);
			shoshikiRefArray = ShoshikiArray.getShoshikiRefArray();

			lblGokei.setText("合   計");
			lblGokei.setBounds(306, 6, 300, 21);
			lblGokei.setFont(CAcConstant.FONT_BODYLITERAL);
			lblGokei.setHorizontalAlignment(SwingConstants.CENTER);
			lblGokei.setBackground(new Color(255, 214, 175));
			lblGokei.setForeground(new Color(0,0,64));
			lblGokei.setBorder(BorderFactory.createEtchedBorder());
			lblGokei.setOpaque(true);

			lblGokeiMeisho.setText("名称");
			lblGokeiMeisho.setBounds(306, 27, 233, 21);
			lblGokeiMeisho.setFont(CAcConstant.FONT_BODYLITERAL);
			lblGokeiMeisho.setHorizontalAlignment(SwingConstants.CENTER);
			lblGokeiMeisho.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblGokeiMeisho.setForeground(Color.white);
			lblGokeiMeisho.setBorder(BorderFactory.createLineBorder(Color.black));
			lblGokeiMeisho.setOpaque(true);

			txtGokeiMeisho.setMargin(CAcConstant.MARGIN_CHAR);
			txtGokeiMeisho.setFont(CAcConstant.FONT_CHAR);
			txtGokeiMeisho.setHorizontalAlignment(SwingConstants.LEFT);
			txtGokeiMeisho.setBounds(306, 48, 233, 20);
			txtGokeiMeisho.setMaxLen(58);

			lblGokeiShoshiki.setText("書式");
			lblGokeiShoshiki.setBounds(539, 27, 67, 21);
			lblGokeiShoshiki.setFont(CAcConstant.FONT_BODYLITERAL);
			lblGokeiShoshiki.setHorizontalAlignment(SwingConstants.CENTER);
			lblGokeiShoshiki.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblGokeiShoshiki.setForeground(Color.white);
			lblGokeiShoshiki.setBorder(BorderFactory.createLineBorder(Color.black));
			lblGokeiShoshiki.setOpaque(true);

			refGokeiShoshiki.setBounds(539, 48, 67, 20);
			shoshikiRefArray = ShoshikiArray.getShoshikiRefArray();

			lblSeizou.setText("製造原価報告書");
			lblSeizou.setBounds(606, 27, 90, 21);
			lblSeizou.setFont(CAcConstant.FONT_BODYLITERAL);
			lblSeizou.setHorizontalAlignment(SwingConstants.CENTER);
			lblSeizou.setBackground(CAcConstantMst.COLOR_LITERAL);
			lblSeizou.setForeground(Color.white);
			lblSeizou.setBorder(BorderFactory.createLineBorder(Color.black));
			lblSeizou.setOpaque(true);

	        chkSeizou.setBounds(606, 48, 90, 20);
	        chkSeizou.setOpaque(true);
	        chkSeizou.setBackground(Color.white);
	        chkSeizou.setHorizontalAlignment(CAcCheckBox.CENTER);
            chkSeizou.setBorder(BorderFactory.createEtchedBorder());
	        chkSeizou.setBorderPaintedFlat(true);
	        chkSeizou.setBorderPainted(true);



	        contentPane.add(pnlFG, null);

			pnlFG.add(pnlFGSub     ,  null);
			pnlFGSub.add(lblHead     ,  null);
			pnlFGSub.add(lblGokei     ,  null);
			pnlFGSub.add(lblMeisho     ,  null);
			pnlFGSub.add(txtmeisho		,  null);
			pnlFGSub.add(lblHeadShoshiki     ,  null);
			pnlFGSub.add(refheadshoshiki     ,  null);
			pnlFGSub.add(lblGokeiMeisho		,  null);
			pnlFGSub.add(txtgokeimeisho		,  null);
			pnlFGSub.add(lblGokeiShoshiki     ,  null);
			pnlFGSub.add(refgokeishoshiki     ,  null);
			pnlFGSub.add(lblSeizou     ,  null);
			pnlFGSub.add(chkseizou		,  null);
			pnlFGSub.add(btnAdd     ,  null);
			pnlFGSub.add(btnDelete     ,  null);
			pnlFGSub.add(btnUp     ,  null);
			pnlFGSub.add(btnDown     ,  null);

			pnlFG.add(btnOK, null);
			pnlFG.add(btnCancel, null);



			pnlFG.addEventListener(new CFieldGroup.IEventListener(){
				public JComponent onEntered(SyreLiaEvent event) {
					return onEnteredShori(event);
				}
				public void onFocusGet(SyreLiaEvent event) {
					// Delete and the move buttons must not become the current field, so
					// CurrentField and CurrentIndex still name the row field the user last
					// focused, which the up/down handlers rely on.
					if(event.Source == btnDelete)	return;
					if(event.Source == btnUp)		return;
					if(event.Source == btnDown)		return;

					CurrentField = event.Source;
					CurrentIndex = event.Index;
					// Only fields inside the row arrays carry an index above -1, so
					// lastMeisaiIndex keeps the last focused row.
					if (CurrentIndex > -1) lastMeisaiIndex = CurrentIndex;
					onFocusGetShori(event);
					repaint();
				}
				public void onFocusLost(SyreLiaEvent event) {}
				public void onChanged(SyreLiaEvent event) {
		            // Any change or confirm marks the dialog as modified, and the flag is set only
		            // once.
		            if(!isModified()){
		                setModified(true);
		            }
					onChangedShori(event);
				}
				public boolean onBodyEnd(int direction, int kindOfEntryJump){return true;}
				public void onConfirm(SyreLiaEvent event) {
		            if(!isModified()){
		                setModified(true);
		            }
					onConfirmShori(event);
				}
				// Copy, paste and cut are not handled in this dialog.
				public boolean onCopy() {return false;}
				public boolean onPaste() {return false;}
				public boolean onCut() {return false;}
			});

			pnlFG.setModeSensitive(true);
		}

		protected void dispContents() {
			// Focus is parked before the fields are rewritten and restored afterwards, so
			// refilling the rows does not trigger focus handling on the old field.
			JComponent compo = pnlFG.fakeFocusLost();
			int max = m_systemItmes.size();
			for(int i=0; i < MaxMeisai; i++){

    			// Rows past the item count are hidden and locked. Items past MaxMeisai (10) are
    			// never shown.
    			if(i < max){
					CKessanItemArray.CKessanSystemCDItem item = m_systemItmes.get(i);

					// 見出し名称
					txtmeisho[i].setText(item.m_name);

					// 見出し書式
		            CRefRec refRecShoshki = (CRefRec)shoshikiRefArray.get(String.valueOf(item.m_headShoshikiCD));
		            refheadshoshiki[i].setRefRec(refRecShoshki);
		            refheadshoshiki[i].setText(refRecShoshki.getDispString());

		            // 合計名称
		            txtgokeimeisho[i].setText(item.m_gokeiName);

					// 合計書式
		            CRefRec refRecGokeiShoshki = (CRefRec)shoshikiRefArray.get(String.valueOf(item.m_gokeiShoshikiCD));
		            refgokeishoshiki[i].setRefRec(refRecGokeiShoshki);
		            refgokeishoshiki[i].setText(refRecGokeiShoshki.getDispString());

		            // 製造原価報告書チェック
		            chkseizou[i].setSelected(item.m_isSeizouGenka);

		            // 見出しのON/OFF
		            lineControl(i, true);
		            // lineControl has just made the checkbox visible, so it must run before this
		            // hide. Only rows with a system code of 50 or more can carry the
		            // manufacturing-cost flag.
		            if(item.m_systemCD >= 50){
			            chkseizou[i].setEnabled(true);
			        }else{
			        	chkseizou[i].setEnabled(false);
			           	chkseizou[i].setVisible(false);
			        }


				}else{
		            // 見出しのON/OFF
		            lineControl(i, false);
				}
			}
			pnlFG.fakeFocusGain(compo);
		}

		/**
		 * Visibility and editability always switch together, so a hidden row can never be edited.
		 */
		private void lineControl(int index, boolean isEnable){
	       	txtmeisho[index].setVisible(isEnable);
	       	txtgokeimeisho[index].setVisible(isEnable);
	       	refheadshoshiki[index].setVisible(isEnable);
	       	refgokeishoshiki[index].setVisible(isEnable);
	       	chkseizou[index].setVisible(isEnable);

	       	txtmeisho[index].setAcEditable(isEnable);
	       	refheadshoshiki[index].setAcEditable(isEnable);
	       	txtgokeimeisho[index].setAcEditable(isEnable);
	       	refgokeishoshiki[index].setAcEditable(isEnable);
	       	chkseizou[index].setAcEditable(isEnable);
		}

		/* *****************************************************
         *   各シヨリ
         * *****************************************************/
        public JComponent onEnteredShori(SyreLiaEvent event) {

            if(event.Source == btnOK){
                return btnOKShori();
            }else if(event.Source == btnCancel){
                btnCancelShori();
                return getCurrentCompo();
            }else if(event.Source == btnAdd){
                return btnAddShori();
            }else if(event.Source == btnDelete){
                return btnDeleteShori();
            }else if(event.Source == btnUp){
            	// Swaps the focused row with the one above and returns the same column's field one
            	// row up, so focus follows the moved item. This needs CurrentIndex >= 1 and
            	// CurrentField to be one of the per-row arrays.
            	Vector vecItems = m_systemItmes.getVector();
            	replace(vecItems, CurrentIndex, CurrentIndex - 1);
            	dispContents();
                btnControl();
                return ((JComponent[])CurrentField)[CurrentIndex - 1];
            }else if(event.Source == btnDown){
            	// Same as the up move, but swaps with the row below, so CurrentIndex + 1 must be a
            	// valid row.
            	Vector vecItems = m_systemItmes.getVector();
            	replace(vecItems, CurrentIndex, CurrentIndex + 1);
            	dispContents();
                btnControl();
                return ((JComponent[])CurrentField)[CurrentIndex + 1];
            }
            // Entries from other fields cause no move of focus here.
            return null;
        }

	}

    /** 科目リスト（左） ダブルクリック */
    private void lstKamokuLeft_mouseClicked(MouseEvent e) {
        // ダブルクリックのみ検出
        if(e.getClickCount() > 1){
            lstKamokuLeft_entered();
        }
    }

    /** 科目リスト（右） ダブルクリック */
    private void lstKamokuRight_mouseClicked(MouseEvent e) {
        // ダブルクリックのみ検出
        if(e.getClickCount() > 1){
            lstKamokuRight_entered();
        }
    }

}
