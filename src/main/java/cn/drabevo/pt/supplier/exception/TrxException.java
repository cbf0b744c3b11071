/*
 * Checked exception that carries a trimmed code and code message next to the standard message. The
 * two-string constructor uses the code message as that message; the three-string one uses a
 * separate text.
 */
package cn.drabevo.pt.supplier.exception;

public class TrxException extends Exception {
	private static final long serialVersionUID = 1L;
	protected String iCode = "";
	protected String iMessage = "";

	public TrxException(String code, String codeMessage) {
		super(codeMessage);
		// A null code or code message fails here with a NullPointerException.
		iCode = code.trim();
		iMessage = codeMessage.trim();
	}
	
	public TrxException(String code, String codeMessage, String aMessage) {
		super(aMessage);
		iCode = code.trim();
		iMessage = codeMessage.trim();
	}
 
	
	public String getCode() {
		return this.iCode;
	}
	
	public String getMessage() {
		return super.getMessage();
	}
	
	public String getCodeMessage() {
		return iMessage;
	}
 
}
