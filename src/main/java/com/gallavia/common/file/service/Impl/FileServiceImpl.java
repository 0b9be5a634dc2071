/*
 * Stores uploaded files on local disk under random names and records each one in the file table
 * through FileDAO. fileInsert validates every file in the list before storing any, then saves each
 * file and inserts its row in one transaction. fileDelete removes rows and the matching files on
 * disk. editorUploadImg saves a single image to a separate editor directory and returns the public
 * URL built from configuration.
 */
package com.gallavia.common.file.service.Impl;

import com.gallavia.common.file.dao.FileDAO;
import com.gallavia.common.file.service.FileService;
import com.gallavia.common.file.vo.FileVO;
import com.gallavia.common.util.JWTUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;

import org.egovframe.rte.fdl.cmmn.EgovAbstractServiceImpl;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.multipart.MultipartFile;

@RequiredArgsConstructor
@Service("fileService")
public class FileServiceImpl extends EgovAbstractServiceImpl implements FileService {

    /* 파일 DAO */
    private final FileDAO fileDAO;
    private final JWTUtil jwtUtil;

    /**
     * frontUrl and serverPort together form the URL prefix that fileDelete strips from stored
     * paths. frontUrl alone prefixes editor image URLs.
     */
    @Value("${front.url}")
    private String frontUrl;

    @Value("${server.port}")
    private String serverPort;

    /* 정적 리소스 경로 */
    @Value("${spring.web.resources.static-locations}")
    private String locationPath;

    /* 실제 파일 저장 위치 */
    @Value("${file.file-upload-path}")
    private String fileUploadPath;

    /**
     * Joined to the editor base directory and then directly to the generated file name, so it must
     * end with a path separator.
     */
    @Value("${file.edit-file-upload-path}")
    private String editPath;

    /* 올릴 수 있는 이미지 확장자 */
    private static final List<String> IMG_EXTNS = List.of("jpg", "jpeg", "png", "gif", "bmp", "webp");

    /* 그 밖에 첨부할 수 있는 확장자: 브라우저가 그리거나 실행하는 형식(html, svg, js 등)은 받지 않는다 */
    private static final List<String> FILE_EXTNS = List.of("hwp", "hwpx", "doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "pdf", "txt", "csv", "rtf", "odt", "ods", "odp", "zip", "7z", "mp3", "mp4", "avi", "mov", "wmv");

    /**
     * 파일 등록하기
     * @param fileMngId
     * @param multipartFileList
     * @return
     * @throws Exception
     */
    @Transactional(rollbackFor = Exception.class )
    @Override
    public int fileInsert(String fileMngId, List<MultipartFile> multipartFileList) throws Exception {
        // Counts inserted rows. Empty parts are skipped and add nothing.
        int result = 0;

        // 한 파일이라도 형식이나 크기가 맞지 않으면 아무 파일도 저장하지 않는다
        for(MultipartFile file : multipartFileList){
            if(file.isEmpty())
                continue;
            String extsn = StringUtils.getFilenameExtension(file.getOriginalFilename());
            // The check ignores case. A name with no extension gives null and passes.
            if (extsn != null && !IMG_EXTNS.contains(extsn.toLowerCase()) && !FILE_EXTNS.contains(extsn.toLowerCase())) {
                throw new Exception("업로드할 수 없는 파일 형식입니다.");
            }
            // Integer division by 100000 with a limit of 200. For example, 20,099,999 bytes gives
            // 200 and is accepted, while 20,100,000 bytes gives 201 and makes the method return -1
            // before any file is written.
            if (Long.valueOf(file.getSize()).intValue() / 100000 > 200) {
                return -1;
            }
        }

        for(MultipartFile file : multipartFileList){

            if(file.isEmpty())
                continue;

            /** 파일 최대 크기 */
            int size = Long.valueOf(file.getSize()).intValue() / 100000;
            if (size > 200) {
                return -1;
            }

            /** 파일 경로 설정 */
            String uploadPath = locationPath + fileUploadPath;

            /** 파일명 설정 */
            String fileName = file.getOriginalFilename();               // 기존 업로드 파일명 가져오기
            // Only the last dot splits the name, so "report.v2.pdf" is stored as name "report.v2"
            // with extension "pdf".
            String fileNm = fileName.contains(".") ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName; // 확장자 제거한 파일명
            // A 32-character hex name, so two uploads with the same original name never collide on
            // disk.
            String maskNm = UUID.randomUUID().toString().replaceAll("-", "");     // 마스킹 파일명 + 파일명중복방지를 위한 UUID
            String extsn = StringUtils.getFilenameExtension(fileName);  // 확장자
            // The size is stored as the exact byte count, not the 100 KB units used by the limit
            // check.
            String fileSz = Long.toString(file.getSize());

            // 파일저장경로 + 확장자가 포함된 파일명 (절대경로)
            String absltPath = makeDirectories(uploadPath) + File.separator + maskNm + "." + extsn;
            // 확장자가 포함된 파일명 (상대경로)
            String partPath = File.separator + maskNm + "." + extsn;

            /** 파일 정보 세팅 */
            FileVO fileVO = new FileVO();
            fileVO.setFileMngId(fileMngId);
            fileVO.setFileNm(fileNm);
            fileVO.setMaskNm(maskNm);
            fileVO.setAbsltPath(absltPath);
            fileVO.setPartPath(partPath);
            fileVO.setExtnNm(extsn);
            fileVO.setFileSz(fileSz);

            /** 작성자 세팅 */
            String writer = jwtUtil.getWriter();
            fileVO.setRgtr(writer);

            /** 서버에 파일 INSERT */
            try {
                // The file is written to disk before its row is inserted, so a failed transfer
                // leaves no row for that file.
                try {
                    /** 업로드 파일 설정 */
                    File uploadFile = new File(absltPath);
                    /** 서버에 업로드 */
                    file.transferTo(uploadFile);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }

                // Each insert adds its affected-row count. Under the transaction, a later failure
                // rolls back the rows already inserted in this call.
                result += fileDAO.fileInsert(fileVO);
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }

        return result;
    }

    /**
     * Creates any missing parent directories and returns the path in File's normalized form, which
     * absltPath is built from.
     */
    private String makeDirectories(final String path) {
        File dir = new File(path);
        if (!dir.exists())
            dir.mkdirs();
        return dir.getPath();
    }

    /**
     * 파일 가져오기
     */
    @Override
    public List<HashMap<String, Object>> fileSelectList(String fileMngId) throws Exception {
        return fileDAO.fileSelectList(fileMngId);
    }

    /**
     * 파일삭제
     */
    @Override
    public int fileDelete(List<HashMap<String, Object>> fileList) throws Exception {
        int result = 0;

        for(HashMap<String, Object> file : fileList){
            // Empty maps are skipped without touching the table or the disk.
            if(file.isEmpty())
                continue;

            try {
                // The row is deleted before the disk file, and it stays deleted even when no file
                // is found on disk.
                result += fileDAO.fileDelete(file);

                String url = frontUrl + ":" + serverPort;
                String uploadPath = locationPath + fileUploadPath;

                String path = file.get("absltPath").toString();
                // Maps a public URL of the form frontUrl:port plus upload path onto the local
                // upload directory. Paths already stored as local absolute paths contain no such
                // prefix and pass through unchanged.
                path = path.replace(url + fileUploadPath, uploadPath);

                File storedFile = new File(path);

                // A missing file is skipped quietly, so deleting a record whose file is already
                // gone still succeeds.
                if(storedFile.exists()){
                    storedFile.delete();
                }
            } catch (IOException e) {
                // Only IOException is caught, and the loop moves on to the next entry. Any other
                // exception from the DAO ends the method.
                e.printStackTrace();
            }
        }

        return result;
    }

    @Override
    public FileVO fileSelectOne(int fileId) throws Exception {
        return fileDAO.fileSelectOne(fileId);
    }

    /**
     * 에디터에서 업로드한 이미지를 저장하고 접근 경로를 반환한다
     */
    @Override
    public String editorUploadImg(MultipartFile file) throws Exception {
        // 파일 이름 변경
        String originalFileName = file.getOriginalFilename();
        // Only image extensions are accepted, regardless of case. A name without an extension is
        // rejected, which also ensures the dot lookup below finds a dot.
        String extsn = StringUtils.getFilenameExtension(originalFileName);
        if (extsn == null || !IMG_EXTNS.contains(extsn.toLowerCase())) {
            throw new Exception("이미지 파일만 업로드할 수 있습니다.");
        }
        // Keeps the dot and the original case, so "Photo.PNG" becomes a 36-character hyphenated
        // UUID followed by ".PNG".
        String ext = originalFileName.substring(originalFileName.lastIndexOf("."));
        String maskNm = UUID.randomUUID() + ext;

        // 파일 저장경로 : 에디터 업로드 경로
        String uploadPath = "/home/cloud-user/front-end/uploadFiles" + editPath;

        // 서버에 저장될 파일 이름
        String savePath = uploadPath + maskNm;

        try {
            File saveFile = new File(savePath);

            // Missing parent directories are created before the transfer.
            File saveDir = saveFile.getParentFile();
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }

            file.transferTo(saveFile);
        } catch (Exception e) {
            // 에러 정보가 이 부분에 넘어오게 된다.
            e.printStackTrace();
            // Every failure, including IOException, is replaced by a generic message. The cause is
            // only printed.
            throw new Exception("File upload failed.");
        }

        // The returned URL mirrors the disk layout below uploadFiles, so the front end can serve
        // the file at the same relative path.
        String imgPath = frontUrl+"/uploadFiles" + editPath + maskNm;

        return imgPath;
    }

}
