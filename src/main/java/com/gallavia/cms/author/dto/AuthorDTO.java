/*
 * Holds author input with Bean Validation rules: code and name must be non-blank, with lengths of
 * 5–50 and 4–50 characters. Unlike AuthorVO, useYn here is a boolean, and no registration or
 * modification dates or display names are carried.
 */
package com.gallavia.cms.author.dto;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class AuthorDTO {

    @NotBlank(message = "권한코드는 필수 입력 값입니다.")
    @Size(min = 5, max = 50)
    private String authrtCd;

    @NotBlank(message = "권한명은 필수 입력 값입니다.")
    @Size(min = 4, max = 50)
    private String authrtNm;

    private String authrtExpln;
    private boolean useYn;
    private String rgtr;
    private String mdfr;
}
