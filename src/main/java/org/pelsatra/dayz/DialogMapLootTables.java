/*
 * Fills a title-less loot-table screen from the string extra "loottabletype". onCreate reads that
 * key, inflates maps_dialog_tables and finds seven views. One branch of an if-else chain then sets
 * an image, a title and four corner texts, all from resources that share the key's stem. The four
 * building keys hide the types line, while the eight low/high keys give it text instead. Nothing
 * outlives onCreate: the fields only hold view references for this one setup pass.
 */
package org.pelsatra.dayz;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class DialogMapLootTables extends Activity
{
	/**
	 * Six text views found by id in onCreate; the four corner views each get one string per
	 * branch, and tvLootTypes is either filled or hidden depending on which branch runs.
	 */
	TextView tvLootTitle, tvLootTypes, tvLootTopLeft, tvLootTopRight, tvLootBottomLeft, tvLootBottomRight;
	ImageView ivLootImage;
	/**
	 * Key copied from the launching Intent and compared case-sensitively with the twelve literals
	 * below.
	 */
	String loottabletype;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// getExtras returns null when the Intent carries no extras, and getString returns null
		// when the key is absent; either way the first equals call below throws, so every caller
		// has to pass "loottabletype".
		Bundle extras = getIntent().getExtras();
		loottabletype = extras.getString("loottabletype");

		// requestWindowFeature has to be called before setContentView, otherwise the platform
		// throws when the window feature is requested after content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maps_dialog_tables);

		// findViewById only finds these views after setContentView has inflated the layout, so the
		// lookups must stay below it.
		ivLootImage = (ImageView) findViewById(R.id.ivLootImage);
		tvLootTitle = (TextView) findViewById(R.id.tvLootTitle);
		tvLootTypes = (TextView) findViewById(R.id.tvLootTypes);
		tvLootTopLeft = (TextView) findViewById(R.id.tvLootTopLeft);
		tvLootTopRight = (TextView) findViewById(R.id.tvLootTopRight);
		tvLootBottomLeft = (TextView) findViewById(R.id.tvLootBottomLeft);
		tvLootBottomRight = (TextView) findViewById(R.id.tvLootBottomRight);

		// Building tables: each of these four branches sets the same five views and then hides
		// tvLootTypes with GONE, so the line takes no space in the layout at all.
		if (loottabletype.equals("churches")) {
			tvLootTopLeft.setText(R.string.tables_churches_tl);
			tvLootTopRight.setText(R.string.tables_churches_tr);
			tvLootBottomLeft.setText(R.string.tables_churches_bl);
			tvLootBottomRight.setText(R.string.tables_churches_br);
			ivLootImage.setImageResource(R.drawable.tables_church);
			tvLootTitle.setText(R.string.tables_churches_title);
			tvLootTypes.setVisibility(View.GONE);
		} else if (loottabletype.equals("deerstands")) {
			tvLootTopLeft.setText(R.string.tables_deerstands_tl);
			tvLootTopRight.setText(R.string.tables_deerstands_tr);
			tvLootBottomLeft.setText(R.string.tables_deerstands_bl);
			tvLootBottomRight.setText(R.string.tables_deerstands_br);
			ivLootImage.setImageResource(R.drawable.tables_deerstand);
			tvLootTitle.setText(R.string.tables_deerstands_title);
			tvLootTypes.setVisibility(View.GONE);
		} else if (loottabletype.equals("hospitals")) {
			tvLootTopLeft.setText(R.string.tables_hospitals_tl);
			tvLootTopRight.setText(R.string.tables_hospitals_tr);
			tvLootBottomLeft.setText(R.string.tables_hospitals_bl);
			tvLootBottomRight.setText(R.string.tables_hospitals_br);
			ivLootImage.setImageResource(R.drawable.tables_hospital);
			tvLootTitle.setText(R.string.tables_hospitals_title);
			tvLootTypes.setVisibility(View.GONE);
		} else if (loottabletype.equals("supermarkets")) {
			tvLootTopLeft.setText(R.string.tables_supermarkets_tl);
			tvLootTopRight.setText(R.string.tables_supermarkets_tr);
			tvLootBottomLeft.setText(R.string.tables_supermarkets_bl);
			tvLootBottomRight.setText(R.string.tables_supermarkets_br);
			ivLootImage.setImageResource(R.drawable.tables_supermarket);
			tvLootTitle.setText(R.string.tables_supermarkets_title);
			tvLootTypes.setVisibility(View.GONE);
		}

		// RESIDENTIAL LOOT
		else if (loottabletype.equals("reslow")) {
			// Residential, industrial, farm and military tables each come as a low and a high key;
			// these branches set the types text instead of hiding it, so tvLootTypes keeps
			// whatever visibility the layout gives it.
			ivLootImage.setImageResource(R.drawable.tables_reslow);
			tvLootTypes.setText(R.string.tables_reslow_types);
			tvLootTopLeft.setText(R.string.tables_reslow_tl);
			tvLootTopRight.setText(R.string.tables_reslow_tr);
			tvLootBottomLeft.setText(R.string.tables_reslow_bl);
			tvLootBottomRight.setText(R.string.tables_reslow_br);
			tvLootTitle.setText(R.string.tables_reslow_title);
		} else if (loottabletype.equals("reshigh")) {
			ivLootImage.setImageResource(R.drawable.tables_reshigh);
			tvLootTypes.setText(R.string.tables_reshigh_types);
			tvLootTopLeft.setText(R.string.tables_reshigh_tl);
			tvLootTopRight.setText(R.string.tables_reshigh_tr);
			tvLootBottomLeft.setText(R.string.tables_reshigh_bl);
			tvLootBottomRight.setText(R.string.tables_reshigh_br);
			tvLootTitle.setText(R.string.tables_reshigh_title);
		}

		// INDUSTRIAL LOOT
		else if (loottabletype.equals("indlow")) {
			ivLootImage.setImageResource(R.drawable.tables_indlow);
			tvLootTypes.setText(R.string.tables_indlow_types);
			tvLootTopLeft.setText(R.string.tables_indlow_tl);
			tvLootTopRight.setText(R.string.tables_indlow_tr);
			tvLootBottomLeft.setText(R.string.tables_indlow_bl);
			tvLootBottomRight.setText(R.string.tables_indlow_br);
			tvLootTitle.setText(R.string.tables_indlow_title);
		} else if (loottabletype.equals("indhigh")) {
			ivLootImage.setImageResource(R.drawable.tables_indhigh);
			tvLootTypes.setText(R.string.tables_indhigh_types);
			tvLootTopLeft.setText(R.string.tables_indhigh_tl);
			tvLootTopRight.setText(R.string.tables_indhigh_tr);
			tvLootBottomLeft.setText(R.string.tables_indhigh_bl);
			tvLootBottomRight.setText(R.string.tables_indhigh_br);
			tvLootTitle.setText(R.string.tables_indhigh_title);
		}

		// FARM LOOT
		else if (loottabletype.equals("farmlow")) {
			ivLootImage.setImageResource(R.drawable.tables_farmlow);
			tvLootTypes.setText(R.string.tables_farmlow_types);
			tvLootTopLeft.setText(R.string.tables_farmlow_tl);
			tvLootTopRight.setText(R.string.tables_farmlow_tr);
			tvLootBottomLeft.setText(R.string.tables_farmlow_bl);
			tvLootBottomRight.setText(R.string.tables_farmlow_br);
			tvLootTitle.setText(R.string.tables_farmlow_title);
		} else if (loottabletype.equals("farmhigh")) {
			ivLootImage.setImageResource(R.drawable.tables_farmhigh);
			tvLootTypes.setText(R.string.tables_farmhigh_types);
			tvLootTopLeft.setText(R.string.tables_farmhigh_tl);
			tvLootTopRight.setText(R.string.tables_farmhigh_tr);
			tvLootBottomLeft.setText(R.string.tables_farmhigh_bl);
			tvLootBottomRight.setText(R.string.tables_farmhigh_br);
			tvLootTitle.setText(R.string.tables_farmhigh_title);
		}

		// MILITARY LOOT
		else if (loottabletype.equals("millow")) {
			ivLootImage.setImageResource(R.drawable.tables_millow);
			tvLootTypes.setText(R.string.tables_millow_types);
			tvLootTopLeft.setText(R.string.tables_millow_tl);
			tvLootTopRight.setText(R.string.tables_millow_tr);
			tvLootBottomLeft.setText(R.string.tables_millow_bl);
			tvLootBottomRight.setText(R.string.tables_millow_br);
			tvLootTitle.setText(R.string.tables_millow_title);
		} else if (loottabletype.equals("milhigh")) {
			// milhigh is the last branch and there is no final else, so a key matching none of the
			// twelve literals leaves every view exactly as the layout defines it.
			ivLootImage.setImageResource(R.drawable.tables_milhigh);
			tvLootTypes.setText(R.string.tables_milhigh_types);
			tvLootTopLeft.setText(R.string.tables_milhigh_tl);
			tvLootTopRight.setText(R.string.tables_milhigh_tr);
			tvLootBottomLeft.setText(R.string.tables_milhigh_bl);
			tvLootBottomRight.setText(R.string.tables_milhigh_br);
			tvLootTitle.setText(R.string.tables_milhigh_title);
		}
	}
}
