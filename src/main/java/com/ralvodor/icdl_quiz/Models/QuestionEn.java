/*
 * Declares an empty class with no fields or methods, so instances carry no state.
 */
package com.ralvodor.icdl_quiz.Models;

public class QuestionEn {
}
