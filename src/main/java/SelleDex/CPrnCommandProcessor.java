/*
 * Drives printing of a loaded form onto a CGraphicsCommandPool, which must be set before setText,
 * endRecord, endPage or endDoc because they call it. setText opens the pool's document on demand
 * and stores values in the CPrnForm. endRecord opens and closes pages on both pool and form,
 * keeping their page states paired. The field setters change the loaded form's fields by name.
 * setSvfForm and setForm replace that form and reset page numbering.
 */
package SelleDex;

import java.awt.print.PageFormat;
import java.io.File;

public class CPrnCommandProcessor {
	/**
	 * Holds the loaded layout in its m_form field, which the field setters read directly and may
	 * find null.
	 */
	CPrnForm m_form = null;

	CGraphicsCommandPool m_commandPool = null;

	public CPrnCommandProcessor() {
		m_form = new CPrnForm();
	}

	public void setCGraphicsCommandPool(CGraphicsCommandPool commandPool) {
		m_commandPool = commandPool;
	}

	public void setText(String name, String value) {
		// Opens the document on demand, so the first setText while the pool is inactive starts it.
		if (m_commandPool.isInActive()) {
			m_commandPool.startDoc();
		}
		m_form.setText(name, value);
	}

	public void endDoc() {
		// An open page is finished first, so the document is ended after its last page.
		if (m_form.isPageStarted()) {
			endPage();
		}
		m_commandPool.endDoc();
	}

	private void startPage() {
		m_commandPool.startPage(m_form.getPageFormat());
		m_form.startPage(m_commandPool);
	}

	public void endPage() {
		if (m_form.isPageStarted()) {
			m_form.endPage(m_commandPool);
			m_commandPool.endPage();
		}
	}

	public boolean endRecord() {
		// The pool page starts before the form's, so the form draws into a page that is already
		// open.
		if (!m_form.calledEndRecord()) {
			startPage();
		}

		// A true result closes the page here without the isPageStarted check that endPage makes;
		// the caller learns a page was closed.
		if (m_form.endRecord(m_commandPool)) {
			m_form.endPage(m_commandPool);
			m_commandPool.endPage();

			return true;
		} else
			return false;
	}

	/**
	 * Like every setter below, this does nothing when no form is loaded or the name is unknown;
	 * temp picks the setTemp variant over the plain setter.
	 */
	public void setFieldFontSize(String fieldName, int fontSize, boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempFontSize(fontSize);
			else
				field.setFontSize(fontSize);
		}
	}

	public void setFieldFontStyle(String fieldName, int fontStyle, int isBold,
			boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempFontStyle(fontStyle, isBold);
			else
				field.setFontStyle(fontStyle, isBold);
		}
	}

	public void setFieldFontName(String fieldName, String fontName,
			boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempFontName(fontName);
			else
				field.setFontName(fontName);
		}
	}

	public void setFieldHorizontalAlignment(String fieldName, int alignment,
			boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempHorizontalAlignment(alignment);
			else
				field.setHorizontalAlignment(alignment);
		}
	}

	public void setFieldDataType(String fieldName, int dataType, boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempDataType(dataType);
			else
				field.setDataType(dataType);
		}
	}

	public void setFieldExp(String fieldName, String exp, boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempExp(exp);
			else
				field.setExp(exp);
		}
	}

	public void setFieldBoderTop(String fieldName, int lineWidth,
			int lineStyle, boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempBoderTop(lineWidth, lineStyle);
			else
				field.setBoderTop(lineWidth, lineStyle);
		}
	}

	public void setFieldBoderBottom(String fieldName, int lineWidth,
			int lineStyle, boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {
			if (temp)
				field.setTempBoderBottom(lineWidth, lineStyle);
			else
				field.setBoderBottom(lineWidth, lineStyle);
		}
	}

	public void clearFieldBoder(String fieldName, boolean temp) {
		CPrnForm.CForm form = m_form.m_form;
		if (form == null)
			return;
		CPrnForm.CField field = form.getFieldCtrl().getCField(fieldName);
		if (field != null) {

			if (temp)
				field.clearTempBoder();
			else
				field.clearBoder();
		}
	}

	public boolean setSvfForm(String frmFilePath, boolean isCheckData) {
		CPrnForm.CForm form = null;
		// Any page still open on the old form is ended before the form is swapped.
		if (m_form.m_form != null)
			endPage();
		// The path needs a dot, or lastIndexOf gives -1 and substring throws; "forms/a.frm"
		// becomes "forms/a.prn".
		int i = frmFilePath.lastIndexOf('.');
		// a ".prn" file next to the ".frm" file takes precedence
		String prnFilePath = new StringBuffer().append(
				frmFilePath.substring(0, i)).append(".prn").toString();
		File fp = new File(prnFilePath);
		if (fp.exists()) {
			String prnPath = prnFilePath;
			try {
				form = CPrnForm.readPrnForm(prnFilePath);
			} catch (Exception ex) {
				// On a failed read the old form stays in m_form, though its page was already
				// ended.
				ex.printStackTrace();
				return false;
			}
		} else {
			form = new CSvfForm();
			if (!((CSvfForm) form).readFrm(frmFilePath)) {
				return false;
			}
		}
		// isCheckData is stored on the form as m_printFieldOnly.
		form.m_printFieldOnly = isCheckData;
		m_form.m_form = form;

		m_form.resetPageNo();
		return true;
	}

	public void setForm(CPrnForm.CForm form) {
		// Unlike setSvfForm, no open page is ended before the swap.
		form.m_printFieldOnly = false;
		m_form.m_form = form;
		m_form.resetPageNo();
	}

	private void dumpPageFormat(String tag, PageFormat pf) {
	}

	public static class StopWatch {
		/**
		 * Each level uses a pair of slots: mDepth holds the last lap time and mDepth+1 the level's
		 * start, so 20 slots allow nine nested pushes.
		 */
		private long[] mTimes = new long[20];

		private int mDepth = 0;

		private StringBuffer mSB = null;

		private final String lf = "\r\n";

		public StopWatch() {
			start();
		}

		public void start() {
			// Only the outermost start makes a new buffer, so nested levels append to the same
			// log.
			if (mDepth == 0)
				mSB = new StringBuffer();
			mTimes[mDepth] = mTimes[mDepth + 1] = System.currentTimeMillis();
		}

		public void lap(String txt) {
			long lap = System.currentTimeMillis();
			// One tab per nesting level, so depth 4 gives two tabs.
			for (int i = mDepth; i > 0; i -= 2)
				mSB.append('\t');
			// The line reads "sinceLastLap/sinceStart:\ttext"; starting at 1000 with laps at 1250
			// and 1400, the second line is "150/400:".
			mSB.append(new StringBuffer().append(
					Long.toString(lap - mTimes[mDepth])).append("/").append(
					lap - mTimes[mDepth + 1]).append(":\t").append(txt).append(
					lf).toString());
			mTimes[mDepth] = lap;
		}

		public void push(String txt) {
			mDepth += 2;
			start();
			for (int i = mDepth; i > 0; i -= 2)
				mSB.append('\t');
			mSB.append(new StringBuffer().append(txt).append(lf).toString());
		}

		public void pop() {
			// The closing lap is written at the inner level; the outer level's lap time is left
			// unchanged.
			lap("end");
			mDepth -= 2;
		}

		public void end() {
			System.out.print(mSB.toString());
			// A later start at depth 0 begins a fresh buffer.
			mSB = null;
		}
	}
}
