package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcText;
import AlnoVel.CAcToggleButton;
import javax.swing.JComponent;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm {

	
	/**
	 * Picks the next focus target from the component that fired, then always hands off to the
	 * superclass, which runs for every source.
	 */
	protected JComponent onEnteredShori(SyreLiaEvent e){
		if(e.Source == btnGetsu1||
				e.Source == btnGetsu2||
				e.Source == btnGetsu3||
				e.Source == btnGetsu4||
				e.Source == btnGetsu5||
				e.Source == btnGetsu6||
				e.Source == btnGetsu7||
				e.Source == btnGetsu8||
				e.Source == btnGetsu9||
				e.Source == btnGetsu10||
				e.Source == btnGetsu11||
				e.Source == btnGetsu12||
				e.Source == btnGetsu21||
				e.Source == btnGetsu22||
				e.Source == btnGetsu23||
				e.Source == btnGetsu24){
			
			// With unsaved edits, the month changes only if havechangedHeaderItems accepts;
			// otherwise focus stays on the pressed button.
			if(isModified() ){
				if(havechangedHeaderItems(true, e) ){
					NextCompo = (JComponent)setGetsuCurrent(e.Source);
				}
				else
					NextCompo = (CAcButton)e.Source;
				
			}
			else{
				NextCompo = (JComponent)setGetsuCurrent(e.Source); 
				// Without edits, the screen is cleared after switching month.
				setClearScreen();
			}
			
			setNyuryokuBtnEnabled();
			
			// Set after any month button, even when the month did not change.
			SelDateMode = 50;
		}
		else if(e.Source == txtEnddendt)
		{
			// If the end date is not accepted, NextCompo is left as it was.
			if(isOkEndDendt){
				NextCompo = btnHyoji;
			}
		}
		else if(e.Source == btnHyoji)
		{
			NextCompo= btnHyoji_entered();
		}
		else if( e.Source == btnKoushin)
		{
			NextCompo = btnKoushin_entered();
		}
		else if( e.Source == btnTsuika)
		{
			NextCompo = btnTsuika_entered();
		}
		else if( e.Source == btnKirikae)
		{
			NextCompo = btnKirikae_entered();
		}
		else if(e.Source == tgbKensaku)
		{
			tgbKensaku_open();
		}
		else if(e.Source == btnfusen)
		{
			if(btnF11.isEnabled())
				showFusen(e.Index + TopIndex[Bodysu]);
			NextCompo=btnfusen[CurrentIndex];
		}
		
		
		
		return super.onEnteredShori(e);
		
	}
	
	private boolean isOkEndDendt;
	
	private int SelDateMode = -1;
	CAcText txtEnddendt = new CAcText();
	
	CAcButton btnGetsu1 = new CAcButton();
	CAcButton btnGetsu2 = new CAcButton();
	CAcButton btnGetsu3 = new CAcButton();
	CAcButton btnGetsu4 = new CAcButton();
	CAcButton btnGetsu5 = new CAcButton();
	CAcButton btnGetsu6 = new CAcButton();
	CAcButton btnGetsu7 = new CAcButton();
	CAcButton btnGetsu8 = new CAcButton();
	CAcButton btnGetsu9 = new CAcButton();
	CAcButton btnGetsu10 = new CAcButton();
	CAcButton btnGetsu11 = new CAcButton();
	CAcButton btnGetsu12 = new CAcButton();
	
	CAcButton btnGetsu21 = new CAcButton();
	CAcButton btnGetsu22 = new CAcButton();
	CAcButton btnGetsu23 = new CAcButton();
	CAcButton btnGetsu24 = new CAcButton();
	
	CAcToggleButton tgbKensaku = new CAcToggleButton();
	CAcButton btnHyoji = new CAcButton();
	
	CAcButton btnKoushin = new CAcButton();
	CAcButton btnTsuika = new CAcButton();
	CAcButton btnKirikae = new CAcButton();
	
	/**
	 * Holds MaxMeisai slots, each null until assigned.
	 */
	CAcButton[] btnfusen = new CAcButton[MaxMeisai];

}
