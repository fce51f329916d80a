package com.drarelia.at.android.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A dialog as the backend sends it in the startup answer ("userMessageDialog"). Serializable, as
 * it travels in a Bundle to show a next dialog.
 */
public class Dialog implements Serializable {

	/**
	 * A fixed UID keeps the serialized form stable while it travels in a Bundle.
	 */
	private static final long serialVersionUID = 1L;

	public enum ENUM_icon_types {
		ALERT, INFO, QUESTION
	}

	public enum ENUM_action_types {
		/**
		 * Action types arrive as text in actionTypeText and are matched against these names.
		 */
		CLOSE_APPLICATION, CLOSE_DIALOG, OPEN_URL_INTERNAL, OPEN_URL_EXTERNAL, OPEN_MARKET, DO_NOT_SHOW_MESSAGE_AGAIN, NEXT_DIALOG
	}

	private String title = null;
	private String content = null;
	private ENUM_icon_types icon_type = null;
	/** Null when the dialog has no checkbox. */
	private Checkbox checkbox = null;
	/** Up to three buttons: positive, neutral, negative. */
	private List<Button> button_area = new ArrayList<Button>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public ENUM_icon_types getIcon_type() {
		return icon_type;
	}

	public void setIcon_type(ENUM_icon_types icon_type) {
		this.icon_type = icon_type;
	}

	public Checkbox getCheckbox() {
		return checkbox;
	}

	public void setCheckbox(Checkbox checkbox) {
		this.checkbox = checkbox;
	}

	public List<Button> getButton_area() {
		return button_area;
	}

	public void setButton_area(List<Button> button_area) {
		this.button_area = button_area;
	}

	/**
	 * The text may be null, as with a checkbox given as an empty JSON object.
	 */
	public static class Checkbox implements Serializable {
		private static final long serialVersionUID = 1L;
		private String text = null;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	public static class Button implements Serializable {
		private static final long serialVersionUID = 1L;
		private String text = null;
		private DialogButtonAction action = null;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public DialogButtonAction getAction() {
			return action;
		}

		public void setAction(DialogButtonAction action) {
			this.action = action;
		}
	}

	/**
	 * A button's action: its type as the name of an ENUM_action_types, and its value (a URL or a
	 * market URI).
	 */
	public static class DialogButtonAction implements Serializable {
		private static final long serialVersionUID = 1L;
		private String actionTypeText = null;
		private String value = null;

		/**
		 * Reads an action from the JSON; a NEXT_DIALOG action becomes a
		 * DialogButtonAction_Next_dialog holding the dialog given under "dialog".
		 */
		@JsonCreator
		public static DialogButtonAction create(@JsonProperty("actionTypeText") String actionTypeText,
				@JsonProperty("value") String value, @JsonProperty("dialog") Dialog dialog) {
			// The match ignores case. A null or unknown type gives a plain action, because
			// equalsIgnoreCase(null) is false.
			DialogButtonAction action = ENUM_action_types.NEXT_DIALOG.name().equalsIgnoreCase(actionTypeText)
					? new DialogButtonAction_Next_dialog(dialog) : new DialogButtonAction();
			// Fields are set here, not in the constructors, so both subclasses get them the same
			// way.
			action.actionTypeText = actionTypeText;
			action.value = value;
			return action;
		}

		public String getActionTypeText() {
			return actionTypeText;
		}

		public String getValue() {
			return value;
		}
	}

	public static class DialogButtonAction_Next_dialog extends DialogButtonAction {
		private static final long serialVersionUID = 1L;
		private Dialog dialog = null;

		/**
		 * The dialog is null when the JSON has no "dialog" entry.
		 */
		public DialogButtonAction_Next_dialog(Dialog dialog) {
			this.dialog = dialog;
		}

		public Dialog getDialog() {
			return dialog;
		}
	}
}
