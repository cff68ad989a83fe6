/*
 * Shows an editable settings form for the proxy flags, the proxy address, the key code and the
 * service-replacement values held in static fields of Konnector and Canvak. The constructor
 * reloads those fields from the record store, fills the form from them and makes the form current.
 * The save command copies each item back into the fields, writes the record store and returns to
 * the screen passed in.
 */
package garteria.microedition.io;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class fSet extends Form implements CommandListener{
	/**
	 * Display and screen to restore after saving. They are static, so each new form replaces the
	 * values kept by the previous one.
	 */
	static Display d;
	static Displayable disp;

	public fSet(Display dis,Displayable dp) {
		super("HttpModifier 3.0.2");
		d=dis;
		disp=dp;
		// Reloads the stored settings first so the form shows persisted values. On failure rmsDo
		// falls back to application properties.
		kdata.rmsDo(false);
		append(new ChoiceGroup("", Choice.MULTIPLE, new String[] {"Proxy Http"},null));
		((ChoiceGroup)get(0)).setSelectedIndex(0, Konnector.bproxyHttp);
		append(new ChoiceGroup("", Choice.MULTIPLE, new String[] {"Proxy Https"},null));
		((ChoiceGroup)get(1)).setSelectedIndex(0, Konnector.bproxyHttps);
		append(new ChoiceGroup("", Choice.MULTIPLE, new String[] {"Proxy Socket"},null));
		((ChoiceGroup)get(2)).setSelectedIndex(0, Konnector.bproxySocket);
		append(new TextField("Ca\u0300i \u0111\u0103\u0323t Proxy",Konnector.sProxy,1024,TextField.URL));

		// The key code is shown as decimal text and parsed back with Integer.parseInt on save.
		append(new TextField("Thi\u00ea\u0301t l\u00e2\u0323p key",""+Canvak.kKey,1024,0));
		append(new ChoiceGroup("", Choice.MULTIPLE, new String[] {"Chuy\u00ea\u0309n \u0111\u00f4\u0309i c\u01a1 c\u00e2\u0301u"},null));
		((ChoiceGroup)get(5)).setSelectedIndex(0, Konnector.bchangeService);
		append(new TextField("C\u01a1 c\u00e2\u0301u ban \u0111\u00e2\u0300u",Konnector.oldServiceExt,1024,TextField.URL));
		append(new TextField("C\u01a1 c\u00e2\u0301u m\u01a1\u0301i \u0111\u01b0\u01a1\u0323c s\u01b0\u0309 du\u0323ng",Konnector.newService,1024,0));
		// Item 8 is a plain string and is never read back. commandAction relies on items 0 through
		// 7 keeping this order.
		append("Vi\u00ea\u0323t ho\u0301a:"+getauthor()+"\n");
		addCommand(new Command("L\u01b0u",Command.BACK,2));
		setCommandListener(this);
		d.setCurrent(this);
	}
	/**
	 * Builds the credit text one character at a time, starting and ending with a newline.
	 */
	private final String getauthor() {
		StringBuffer sb=new StringBuffer();
		sb.append('\n');
		sb.append('D');sb.append('e');
		sb.append('v');sb.append('X');
		sb.append('\n');
		sb.append('W');sb.append('w');
		sb.append('.');sb.append('s');
		sb.append('i');sb.append('t');
		sb.append('e');sb.append('.');
		sb.append('e');sb.append('x');
		sb.append('a');sb.append('m');
		sb.append('p');sb.append('l');
		sb.append('e');
		sb.append('\n');
		return sb.toString();
	}
	public void commandAction(Command c, Displayable dp) {
		Form f=(Form )dp;
		// Priority 2 identifies the only command the constructor adds.
		if (c.getPriority()==2) {
			ChoiceGroup cg=(ChoiceGroup)f.get(0);
			Konnector.bproxyHttp=cg.isSelected(0);
			cg=(ChoiceGroup)f.get(1);
			Konnector.bproxyHttps=cg.isSelected(0);
			cg=(ChoiceGroup)f.get(2);
			Konnector.bproxySocket=cg.isSelected(0);
			TextField tf=(TextField)f.get(3);
			Konnector.sProxy=tf.getString();
			tf=(TextField)f.get(4);
			// Text that is not a whole decimal number, such as an empty field, leaves the previous
			// key unchanged.
			try {Canvak.kKey=Integer.parseInt(tf.getString()) ;} catch (NumberFormatException e) {}
			cg=(ChoiceGroup)f.get(5);
			Konnector.bchangeService=cg.isSelected(0);
			tf=(TextField)f.get(6);
			Konnector.oldServiceExt=tf.getString();
			tf=(TextField)f.get(7);
			Konnector.newService=tf.getString();
			// Runs after every field is assigned, because rmsDo(true) serializes the current
			// static values.
			kdata.rmsDo(true);
			System.gc();
			d.setCurrent(disp);
		}
	}
}
