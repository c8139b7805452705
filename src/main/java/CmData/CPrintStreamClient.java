package CmData;

import AlnoVel.CMsgBox;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class CPrintStreamClient extends PrintStream {

	private static MyOutputStream MyStream;
	private static PrintStream OleErrStream;

	public CPrintStreamClient(){
		// Stores the buffer in the static field, so only the most recently built instance's stream
		// is referenced.
		super(MyStream = new MyOutputStream(), true);
	}

	public static void setErrStream()
	{
		// The previous stderr is kept so each line is still echoed there; it must be saved before
		// any write reaches the buffer.
		OleErrStream = System.err;
		System.setErr(new CPrintStreamClient());
	}

	private static class MyOutputStream extends ByteArrayOutputStream
	{
		// Buffers one line; on newline logs it, echoes it to the original stderr and, unless it starts with a tab, shows a message box.
		public void write(int b)
		{
			if (b != (int)'\n'){
				super.write(b);
			}
			else {
				String str = toString();
				CLogCtlClient.getLogCtlClient().writeLog(MyOutputStream.this.getClass().getName(), CMessages.getMsgNo(33555431), CSjis.encodeEscape(str));
				OleErrStream.println(str);

				if (str.length() > 0 && str.charAt(0) != '\t')CMsgBox.show(null, 33555431, MyOutputStream.this.getClass().getName());
				reset();
			}
		}

		public void write(byte[] v, int start, int length){
			// Bytes go one at a time so newline handling stays in write(int); the loop stops early
			// at the array end.
			while(length-- > 0 && start < v.length){
				write(v[start++]);
			}
		}
	}
}
