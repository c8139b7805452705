/*
 * Holds one account's monthly figures per department as m_val[department index][13]; clone copies
 * the value rows but shares m_bumonCDs and m_kamokuRec, and every method here assumes rows of 13
 * entries.
 */
package AcData;

import java.io.Serializable;

public class CTsukibetsuJissekiRec implements Serializable
{
	public	String			m_kamokuID;
	public	transient CKamokuRec	m_kamokuRec;
	public	String[]	m_bumonCDs;	//部門CDのkey
	public long m_val[][];	//[部門Index][月別の値]
	
	public Object clone() {
		int i,j;
		CTsukibetsuJissekiRec copy = new CTsukibetsuJissekiRec();
		copy.m_kamokuID = m_kamokuID;
		copy.m_kamokuRec = m_kamokuRec;
		if (m_val != null) {
			copy.m_val = new long [m_val.length][13];
			for (i=0; i < m_val.length; i++) {
				for (j=0; j < 13; j++)
					copy.m_val[i][j] = m_val[i][j];
			}
		}
		copy.m_bumonCDs = m_bumonCDs;
		return copy;
	}
	/**
	 * The cast truncates toward zero, so 7 scaled by 0.5 becomes 3.
	 */
	public void mulVal(double s) {
		int i,j;
		for (i=0; i < m_val.length; i++)
			for (j=0; j < 13; j++)
				m_val[i][j] = (long)(m_val[i][j] * s);
	}
	public void subVal(CTsukibetsuJissekiRec other)
	{
		int i,j;
		for (i=0; i < m_val.length; i++)
		{
			for (j=0; j < 13; j++)
			{
				m_val[i][j] -= other.m_val[i][j];
			}
		}
	}
	/**
	 * Inclusive total: tsuki 2 sums m_val[idx][0] through m_val[idx][2].
	 */
	public long getRuikei(int idx, int tsuki)
	{
		long sum = 0;
		for (int i=0; i <= tsuki; i++)
		{	sum += m_val[idx][i];
		}
		return sum;
	}
}
