/*
 * Binds the qa layout: a ConstraintLayout root with two buttons, an image, two text views and
 * three plain views, each found by id. bind looks the ids up in a fixed order through nested else
 * branches and throws on the first one missing. The constructor is therefore reached only when all
 * eight children exist.
 */
package qa.view;

import app.text2.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.b.w.mobile.ui.quiz.R;

public final class QaBinding implements ViewBinding {
	
	@NonNull
	public final ConstraintLayout rootLayout_;
	
	@NonNull
	public final AppCompatButton answerButton;
	
	@NonNull
	public final AppCompatButton answerButton1;

	/** The first answer button under the name QuizFragment reads (the same view as answerButton). */
	@NonNull
	public final AppCompatButton answerButton0;
	
	@NonNull
	public final AppCompatImageView titleImage;
	
	@NonNull
	public final AppCompatTextView hintText;
	
	@NonNull
	public final AppCompatTextView questionText;
	
	@NonNull
	public final View questionBg;
	
	@NonNull
	public final View questionBg1;
	
	@NonNull
	public final View questionBg2;
	
	public QaBinding(
		@NonNull ConstraintLayout rootLayout,
		@NonNull AppCompatButton answerButton,
		@NonNull AppCompatButton answerButton1,
		@NonNull AppCompatImageView titleImage,
		@NonNull AppCompatTextView hintText,
		@NonNull AppCompatTextView questionText,
		@NonNull View questionBg,
		@NonNull View questionBg1,
		@NonNull View questionBg2) {
		this.rootLayout_ = rootLayout;
		this.answerButton = answerButton;
		// No constructor parameter feeds answerButton0; it is filled from answerButton, so the
		// constructor takes nine arguments while the class holds ten view fields.
		this.answerButton0 = answerButton;
		this.answerButton1 = answerButton1;
		this.titleImage = titleImage;
		this.hintText = hintText;
		this.questionText = questionText;
		this.questionBg = questionBg;
		this.questionBg1 = questionBg1;
		this.questionBg2 = questionBg2;
	}
	
	@NonNull
	public ConstraintLayout getRootLayout() {
		return rootLayout_;
	}
	
	@NonNull
	@Override
	public View getRoot() {
		// Returns the same ConstraintLayout as getRootLayout, typed as View for the ViewBinding
		// contract.
		return rootLayout_;
	}
	
	@NonNull
	public static QaBinding inflate(@NonNull LayoutInflater inflater) {
		return inflateAndAttach(inflater, null, false);
	}
	
	@NonNull
	public static QaBinding inflateAndAttach(@NonNull LayoutInflater inflater,
		@Nullable ViewGroup parent, boolean attachToParent) {
		@NonNull
		View view = inflater.inflate(R.layout.qa, parent, false);
		// When attachToParent is true, parent must be non-null, since inflation itself never
		// attaches the view.
		if(attachToParent) {
			parent.addView(view);
		}
		return bind(view);
	}
	
	@NonNull
	public static QaBinding bind(@NonNull View view) {
		int id;
		final String name;
		// Each lookup returns the type its local variable expects, so a view of the wrong widget
		// type under one of these ids fails with ClassCastException rather than the
		// NullPointerException thrown for a missing id.
		id = R.id.familyCareAnswerButton;
		AppCompatButton answerButton = ViewBindings.findChildViewById(
			view, id
		);
		if(answerButton == null) {
			// name is final and assigned on only one path, because every branch that sets it
			// throws immediately afterwards.
			name = view.getResources().getResourceName(id);
			throw new NullPointerException(StringDecoder.decode(
				"",
				""
			).concat(name));
		} else {
			id = R.id.familyCareAnswerButton1;
			AppCompatButton answerButton1 = ViewBindings.findChildViewById(
				view, id
			);
			if(answerButton1 == null) {
				name = view.getResources().getResourceName(id);
				throw new NullPointerException(StringDecoder.decode(
					"",
					""
				).concat(name));
			} else {
				id = R.id.familyCareAnswerButton2;
				AppCompatImageView titleImage = ViewBindings.findChildViewById(
					view, id
				);
				if(titleImage == null) {
					name = view.getResources().getResourceName(id);
					throw new NullPointerException(StringDecoder.decode(
						"",
						""
					).concat(name));
				} else {
					id = R.id.familyCareAnswerButton3;
					AppCompatTextView hintText = ViewBindings.findChildViewById(
						view, id
					);
					if(hintText == null) {
						name = view.getResources().getResourceName(id);
						throw new NullPointerException(StringDecoder.decode(
							"",
							""
						).concat(name));
					} else {
						id = R.id.familyCareAnswerButton4;
						AppCompatTextView questionText = ViewBindings.findChildViewById(
							view, id
						);
						if(questionText == null) {
							name = view.getResources().getResourceName(id);
							throw new NullPointerException(StringDecoder.decode(
								"",
								""
							).concat(name));
						} else {
							// The three background ids are requested as plain View, so any widget
							// type passes these lookups.
							id = R.id.familyCareAnswerButton5;
							View questionBg = ViewBindings.findChildViewById(
								view, id
							);
							if(questionBg == null) {
								name = view.getResources().getResourceName(id);
								throw new NullPointerException(StringDecoder.decode(
									"",
									""
								).concat(name));
							} else {
								id = R.id.familyCareAnswerButton6;
								View questionBg1 = ViewBindings.findChildViewById(
									view, id
								);
								if(questionBg1 == null) {
									name = view.getResources().getResourceName(id);
									throw new NullPointerException(StringDecoder.decode(
										"",
										""
									).concat(name));
								} else {
									id = R.id.familyCareAnswerButton7;
									View questionBg2 = ViewBindings.findChildViewById(
										view, id
									);
									if(questionBg2 == null) {
										name = view.getResources().getResourceName(id);
										throw new NullPointerException(StringDecoder.decode(
											"",
											""
										).concat(name));
									} else {
										// The root is cast to ConstraintLayout only after all
										// children are found, so a wrong root type surfaces only
										// after any missing-id error.
										return new QaBinding(
											(ConstraintLayout) view,
											answerButton,
											answerButton1,
											titleImage,
											hintText,
											questionText,
											questionBg,
											questionBg1,
											questionBg2
										);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	
}
