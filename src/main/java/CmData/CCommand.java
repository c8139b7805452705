/*
 * Opens a path or command through the Windows shell's start verb using Runtime.exec. It uses
 * command.com on Windows 95, 98 and Me and cmd.exe on other systems. Before that, it quotes each
 * backslash-separated part of the path that contains a space. Any failure is passed through
 * catchException and rethrown.
 */
package CmData;

/**
 * コマンド発行用クラス
 *
 */
public class CCommand extends CCatchException
{
	private Runtime RunTime;

	/**
	 * コンストラクタ
	 */
	public CCommand()
	{

		
		super();
		
		RunTime = Runtime.getRuntime();

	}

	/**
	 *　start コマンドを実行する
	 * @param command
	 * @throws CAcException
	 */
	public void cmdStart( String command )throws CAcException
	{
		try
		{
			// Example: C:\Program Files\a.txt becomes cmd.exe /c start C:\"Program Files"\a.txt.
			command = getCmd() + " /c start " 
					+ getAddInyofu( command );
			// The Process that exec returns is not kept, so this returns without waiting for the
			// command to finish.
			RunTime.exec( command );

		}
		catch (Exception e)
		{
			throw( catchException(e, "cmdStart"));
		}
		
	}

	/**
	 * パスの各階層のうち、空白を含むものを引用符で囲む
	 */
	private static String getAddInyofu( String pPath )
	{
		boolean nouseFlg 	= false;
		StringBuffer sb 	= null;
		int cursor 			= 0;
		int fromIndex 		= 0;
		int length 			= 0;

		sb = new StringBuffer();
		cursor = fromIndex = 0;
		length = pPath.length();
		
		// The loop runs once per backslash-separated part; the last part is the one where no
		// further backslash is found.
		while( !nouseFlg )
		{

			if( (cursor = pPath.indexOf('\\' , fromIndex)) < 0 )
			{
				cursor = length;
			}
			
			String part = null;

			if( cursor == length )
			{
				part = pPath.substring( fromIndex );
				nouseFlg = true;
			}
			else
			{
				part = pPath.substring( fromIndex, cursor );
			}

			// A space or full-width space counts only after the first character, so a part such as
			// " x" that has a space only in front is left unquoted.
			if( ( part.indexOf( ' ' ) > 0 ) || (part.indexOf( '　' ) > 0 ) )
			{
				sb.append("\"" + part + "\"");
			}
			else
			{
				sb.append( part);
			}

			// This appends the backslash that ended the part; for the last part cursor equals
			// length, so nothing is added.
			if( cursor + 1 <= length )
			{
				sb.append( pPath.substring( cursor , cursor + 1 ) );
			}

			fromIndex = cursor + 1;

		}

		return( sb.toString()) ;
	}

	private String getCmd(){

        // The OS name must equal one of the three names exactly, ignoring case and surrounding
        // blanks; any other name keeps cmd.exe.
        String osName = System.getProperty("os.name").trim();

        String command = "cmd.exe";

        if(osName.compareToIgnoreCase("Windows 95") == 0 ||
                osName.compareToIgnoreCase("Windows 98") == 0 ||
                osName.compareToIgnoreCase("Windows Me") == 0){
            command = "command.com";
        }

        return command;
	}
	
}
