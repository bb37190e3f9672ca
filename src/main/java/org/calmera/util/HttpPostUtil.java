package org.calmera.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Sends a file as the body of an HTTP/1.0 POST over a plain socket. Each added parameter becomes a
 * header line, and the reply is copied to standard out by a separate thread.
 */
public class HttpPostUtil
{
	public static final String HTTP_VERSION = "HTTP/1.0";
	private Hashtable params  = new Hashtable();
	private String server = null;
	private String action = null;
	private int    port;
	private File   file = null;
	private String contentType = null;

	public HttpPostUtil(String server, int port, String target, String contentType, File file)
	{
		this.server = server;
		this.port   = port;
		this.action = target;
		this.contentType = contentType;
		this.file = file;
	}

	public HttpPostUtil(String server, int port, String target, String contentType, String filename)
	{
		this(server, port, target, contentType, new File(filename));
	}
	
	public void addParameter(String key, String value)
	{
		params.put(key, value);
	}

	public void execute()
		throws Exception
	{
		Socket sock = new Socket(server, port);
		// The reader starts before the request is written, so the reply is drained as it arrives.
		OutputHandler handler = new OutputHandler( sock.getInputStream() );
		handler.start();
		
		LogPrintStream out = new LogPrintStream( sock.getOutputStream() );

		// Write HTTP Header 
		out.println("POST " + action + " " + HTTP_VERSION);
		out.println("Content-Type: " + contentType);
		// The length is the file's size on disk, taken before the body is read.
		out.println("Content-Length: " + file.length());
		
		Enumeration keys = params.keys();
		while( keys.hasMoreElements() )
		{
			String key = (String) keys.nextElement();
			out.println(key + ": " + params.get(key));
		}

		// Write Data
		try{
			// println already ended the last header line, so one more newline ends the header
			// block. A failure while reading the file is printed and thrown on to the caller.
			out.print("\n");
			out.print( getData() );
		} catch(Exception ex){
			ex.printStackTrace();
			throw ex;
		}
	}

	/**
	 * Reads the whole file into memory in 200-byte chunks and decodes it as ISO-8859-1, one char
	 * per byte, so that the request stream writes the file's bytes back unchanged. An empty file
	 * gives an empty string.
	 */
	public String getData()
		throws IOException
	{
		InputStream  in = new FileInputStream( file );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte content[] = new byte[200];
		int c = 0;
		while( (c=in.read(content)) > 0 ){
			out.write(content, 0, c);
		}
		in.close();
		return out.toString( StandardCharsets.ISO_8859_1 );
	}
}
