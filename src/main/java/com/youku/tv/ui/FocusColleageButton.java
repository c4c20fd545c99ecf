/*
 * A plain Button that joins the focus-colleague protocol: saving focus stores nothing, and
 * restoring focus just requests it.
 */
package com.youku.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.Button;

import com.youku.lib.focuslayer.IFocusColleage;

public class FocusColleageButton extends Button implements IFocusColleage
{

	public FocusColleageButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public FocusColleageButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public FocusColleageButton(Context context)
	{
		super(context);
	}

	@Override
	public void saveFocus(Bundle bundle)
	{
		// empty
	}

	@Override
	public boolean restoreFocus()
	{
		// Returns false when the view cannot take focus, for example when it is not focusable or
		// not visible.
		return requestFocus();
	}

}
