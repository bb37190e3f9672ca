/*
 * Thread that copies the bytes of a stream to standard out in chunks of up to 200 bytes until read
 * returns no more data, then closes the stream.
 */
package org.calmera.util;

import java.io.InputStream;

class OutputHandler
	extends Thread
{
	private InputStream is = null;

	public OutputHandler(InputStream is)
	{
		this.is = is;
	}

	public void run()
	{
		try {
			byte content[] = new byte[200];
			int c = 0;
			while( (c=is.read(content)) > 0 ){
				System.out.write(content, 0, c);
			}
			is.close();
		} catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
