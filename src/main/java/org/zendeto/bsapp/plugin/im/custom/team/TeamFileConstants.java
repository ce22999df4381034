/*
 * Maps lowercase file extensions to the drawable used as a file's type icon. Related formats share
 * an icon, such as doc and docx, or png, jpg and gif.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import java.util.HashMap;

import org.zendeto.bsapp.R;

public class TeamFileConstants {
	public static final String FILE_DOC = "doc";
	public static final String FILE_DOCX = "docx";
	public static final String FILE_ZIP = "zip";
	public static final String FILE_RAR = "rar";
	public static final String FILE_PDF = "pdf";
	public static final String FILE_TXT = "txt";
	public static final String FILE_XLSX = "xlsx";
	public static final String FILE_XLS = "xls";
	public static final String FILE_PPT = "ppt";
	public static final String FILE_PPTX = "pptx";
	public static final String FILE_PNG = "png";
	public static final String FILE_GIF = "gif";
	public static final String FILE_JPG = "jpg";
	public static final String FILE_MP4 = "mp4";
	public static final String FILE_MP3 = "mp3";
	public static final String FILE_HTML = "html";
	/**
	 * Lookups are exact and case-sensitive. "pdf" yields the pdf icon, but "PDF" or an unlisted
	 * extension such as "jpeg" yields null, which callers must treat as unknown.
	 */
	public static final HashMap<String, Integer> FILE_MAP = new HashMap<String, Integer>();

	static {
		FILE_MAP.put(FILE_DOC, R.drawable.team_file_doc);
		FILE_MAP.put(FILE_DOCX, R.drawable.team_file_doc);
		FILE_MAP.put(FILE_RAR, R.drawable.team_file_zip);
		FILE_MAP.put(FILE_ZIP, R.drawable.team_file_zip);
		FILE_MAP.put(FILE_PDF, R.drawable.team_file_pdf);
		FILE_MAP.put(FILE_TXT, R.drawable.team_file_txt);
		FILE_MAP.put(FILE_XLSX, R.drawable.team_file_xlsx);
		FILE_MAP.put(FILE_XLS, R.drawable.team_file_xlsx);
		FILE_MAP.put(FILE_PPT, R.drawable.team_file_ppt);
		FILE_MAP.put(FILE_PPTX, R.drawable.team_file_ppt);
		FILE_MAP.put(FILE_PNG, R.drawable.team_file_png);
		FILE_MAP.put(FILE_JPG, R.drawable.team_file_png);
		FILE_MAP.put(FILE_MP4, R.drawable.team_file_video);
		FILE_MAP.put(FILE_MP3, R.drawable.team_file_music);
		FILE_MAP.put(FILE_HTML, R.drawable.team_file_html);
		// gif is added last but shares the image icon with png and jpg. The order of puts does not
		// matter, because every key is distinct.
		FILE_MAP.put(FILE_GIF, R.drawable.team_file_png);
	}
}
